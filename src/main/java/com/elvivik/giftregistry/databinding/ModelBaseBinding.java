/*
 * Base binding that declares no views and only holds a ResourceText item for a concrete subclass
 * to set and bind.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ModelBaseBinding extends ViewDataBinding {

    protected com.elvivik.giftregistry.binding.ResourceText item;

    protected ModelBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

}
