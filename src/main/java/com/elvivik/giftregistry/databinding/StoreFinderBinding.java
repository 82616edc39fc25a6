/*
 * Abstract binding base holding a SuggestionViewModel variable and a distanceText view passed in
 * by a subclass constructor; this class only stores them and has no binding logic.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.elvivik.giftregistry.ui.storefinder.SuggestionViewModel;

public abstract class StoreFinderBinding extends ViewDataBinding {
  // variables
  protected SuggestionViewModel storeItem;

  // views
  public final TextView distanceText;

  protected StoreFinderBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView distanceText) {
    super(bindingComponent, root, localFieldCount);
    this.distanceText = distanceText;
  }
}
