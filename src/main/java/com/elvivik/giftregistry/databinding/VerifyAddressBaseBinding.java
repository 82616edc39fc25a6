/*
 * Holds the public views and the state and presenter variables for the address verification
 * layout, with the setters left abstract for the concrete binding. The constructor passes the
 * observable-field count to ViewDataBinding and stores the five views. The inflate() overloads go
 * through DataBindingUtil with R.layout.fragment_verify_address and cast the result.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.shipping_address.verify.ShippingAddressVerifyViewModel;
import com.elvivik.giftregistry.ui.shipping_address.verify.VerifyAddressPresenter;

public abstract class VerifyAddressBaseBinding extends ViewDataBinding {
    /**
     * An observable view model. VerifyAddressBinding registers it as local field 0, so its changes
     * trigger rebinds.
     */
    protected ShippingAddressVerifyViewModel state;
    /**
     * VerifyAddressBinding only reads it when a button is clicked.
     */
    protected VerifyAddressPresenter presenter;
    public final FrameLayout addressesContainer;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final TextView titleView;
    public final TextView errorView;

    protected VerifyAddressBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , FrameLayout addressesContainer
            , Button primaryButton
            , Button secondaryButton
            , TextView titleView
            , TextView errorView
    ) {
        // localFieldCount is 1 in VerifyAddressBinding, for the state.
        super(bindingComponent, root, localFieldCount);
        this.addressesContainer = addressesContainer;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleView = titleView;
        this.errorView = errorView;
    }

    public static VerifyAddressBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, with the component taken from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VerifyAddressBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast fails if the layout produces a different binding type. With attachToRoot false,
        // root is not given the inflated view.
        return (VerifyAddressBaseBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_verify_address, root, attachToRoot, bindingComponent);
    }

    public abstract void setPresenter(VerifyAddressPresenter presenter);

    /**
     * VerifyAddressBinding's version also moves the change registration to the new state before
     * storing it.
     */
    public abstract void setState(ShippingAddressVerifyViewModel state);
}
