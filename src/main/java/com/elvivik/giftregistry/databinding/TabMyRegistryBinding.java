/*
 * Holds the title and label text views of the my-registry tab layout and creates that layout
 * through DataBindingUtil. Both inflate methods end in the same call; the shorter one supplies
 * DataBindingUtil's default binding component.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;

public abstract class TabMyRegistryBinding extends ViewDataBinding {

    public final TextView titleView;
    public final TextView labelView;

    protected TabMyRegistryBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView titleView
            , TextView labelView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.labelView = labelView;
    }

    public static TabMyRegistryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static TabMyRegistryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                               android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the concrete binding class registered for
        // R.layout.tab_my_registry, so the layout, not this class, decides the runtime type of the
        // result.
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.tab_my_registry, root, attachToRoot, bindingComponent);
    }

}
