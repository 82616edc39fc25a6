/*
 * Abstract binding base for a layout bound to a single ResourceText list item, which it keeps in
 * mListItem for subclasses; it holds no view references itself.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.elvivik.giftregistry.binding.ResourceText;

public abstract class ListItemBinding extends ViewDataBinding {
  protected ResourceText mListItem;

  protected ListItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
