/*
 * Exposes the RecyclerView of the multiple-address verification layout and inflates that layout
 * through DataBindingUtil, which picks the concrete binding class for it. The shorter inflate form
 * passes DataBindingUtil's default component to the longer one.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvivik.GuestRegistry.R;

public abstract class VerifyMultipleAddressesBinding extends ViewDataBinding {

    /**
     * The only view handle. No variables are declared, so whoever holds the binding must fill the
     * list directly.
     */
    public final RecyclerView recyclerView;

    protected VerifyMultipleAddressesBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static VerifyMultipleAddressesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static VerifyMultipleAddressesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                         android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.verify_multiple_addresses, root, attachToRoot, bindingComponent);
    }

}
