/*
 * Abstract binding base for the registry type selector row. It holds the RegistryTypeItem in mItem
 * and declares setItem, so callers can assign an item through this base type without knowing the
 * implementation.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.elvivik.giftregistry.ui.registry_type.adapter.RegistryTypeItem;

public abstract class RegistryTypeSelectBinding extends ViewDataBinding {
  protected RegistryTypeItem mItem;

  protected RegistryTypeSelectBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(RegistryTypeItem item);
}
