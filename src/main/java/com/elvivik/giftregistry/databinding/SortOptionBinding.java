/*
 * Abstract binding base that only holds a SortOptionViewModel variable; it exposes no public
 * views, and the subclass keeps its own.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.elvivik.giftregistry.ui.filter.sort.SortOptionViewModel;

public abstract class SortOptionBinding extends ViewDataBinding {
  // variables
  protected SortOptionViewModel sortOption;

  protected SortOptionBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
