/*
 * Exposes a ConstraintLayout container view and holds a ResourceText item for subclasses such as
 * ItemTitleBinding, which set and bind the item.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ContainerItemBaseBinding extends ViewDataBinding {
    public final android.support.constraint.ConstraintLayout container;

    /**
     * ItemTitleBinding sets this in setItem and passes it, possibly null, to setTextOrEmpty.
     */
    protected com.elvivik.giftregistry.binding.ResourceText item;

    protected ContainerItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.constraint.ConstraintLayout container
        ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }

}
