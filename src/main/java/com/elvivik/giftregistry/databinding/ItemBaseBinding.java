/*
 * Base for bindings that display one ResourceText item and expose no views; ItemRowBinding stores
 * the item here from setItem and binds it.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ItemBaseBinding extends ViewDataBinding {

    protected com.elvivik.giftregistry.binding.ResourceText item;

    protected ItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

}
