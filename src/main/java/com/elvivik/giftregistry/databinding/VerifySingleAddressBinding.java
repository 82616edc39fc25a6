/*
 * Declares the four text views and the AddressDisplayModel variable of the single-address
 * verification layout, and leaves setAddress to the concrete binding. The static inflate methods
 * create the layout through DataBindingUtil, which returns the binding class matched to
 * R.layout.verify_single_address. The three-argument form uses DataBindingUtil's default
 * component.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;

public abstract class VerifySingleAddressBinding extends ViewDataBinding {

    public final TextView nameView;
    public final TextView line1View;
    public final TextView line2View;
    public final TextView cityStateView;
    /**
     * setAddress stores this value, and the subclass's bind pass reads it. It is not observed, so
     * an edit inside the model shows only after another setAddress call.
     */
    protected com.elvivik.giftregistry.ui.shipping_address.AddressDisplayModel address;

    protected VerifySingleAddressBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView nameView
            , TextView line1View
            , TextView line2View
            , TextView cityStateView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
        this.line1View = line1View;
        this.line2View = line2View;
        this.cityStateView = cityStateView;
    }

    public abstract void setAddress(com.elvivik.giftregistry.ui.shipping_address.AddressDisplayModel Address);

    public static VerifySingleAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static VerifySingleAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                     android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.verify_single_address, root, attachToRoot, bindingComponent);
    }

}
