/*
 * Base for cell bindings that expose no views of their own, only a CategoryItemHandler field that
 * a subclass such as AddItemContainerBinding stores and forwards.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.elvivik.giftregistry.ui.registry.add_item.CategoryItemHandler;

public abstract class CellBaseBinding extends ViewDataBinding {

    protected CategoryItemHandler mViewModel;

    protected CellBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
