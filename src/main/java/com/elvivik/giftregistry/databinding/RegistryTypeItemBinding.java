/*
 * Abstract binding base holding the RegistryTypeItem that subclasses bind onto a registry type
 * row; the item stays null until a subclass setter stores it.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.elvivik.giftregistry.ui.registry_type.adapter.RegistryTypeItem;

public abstract class RegistryTypeItemBinding extends ViewDataBinding {
  protected RegistryTypeItem mItem;

  protected RegistryTypeItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
