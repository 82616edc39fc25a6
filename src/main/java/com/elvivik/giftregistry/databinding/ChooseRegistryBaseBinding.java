/*
 * Holds the four views of a registry choice row and the RegistryRowItem that the concrete binding
 * stores in setItem and reads while binding; the views are passed in already resolved and never
 * change.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ChooseRegistryBaseBinding extends ViewDataBinding {
    public final android.widget.TextView titleView;
    public final android.widget.ImageView iconView;
    public final android.widget.TextView subtitleView;
    public final android.widget.TextView countView;

    /**
     * May be null; ChooseRegistryBinding2 then binds null text, 0 resources and no listener.
     */
    protected com.elvivik.giftregistry.ui.choose_registry.adapter.RegistryRowItem item;

    protected ChooseRegistryBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleView
        , android.widget.ImageView iconView
        , android.widget.TextView subtitleView
        , android.widget.TextView countView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.countView = countView;
    }

}
