/*
 * Abstract base that holds the views of the choose-shipping-address fragment layout and two
 * bindable variables, a presenter and an address view model, which a concrete subclass stores
 * through the abstract setters. The static inflate methods hand the layout resource to
 * DataBindingUtil, which builds the binding and returns it cast to this type. The getters only
 * read the protected fields that the setters write.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.shipping_address.ShippingAddressPresenter;
import com.elvivik.giftregistry.ui.shipping_address.ShippingAddressViewModel;

public abstract class ChooseShippingAddressBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Written by the subclass setter; null is accepted, and getHandler returns whatever was last
     * stored, null included.
     */
    protected ShippingAddressPresenter handler;
    protected ShippingAddressViewModel addressItem;

    /**
     * The subclass passes the widgets it pulled out of the mapped view array; _localFieldCount
     * tells the base class how many observable slots to track.
     */
    protected ChooseShippingAddressBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar
        , FrameLayout container
        , ImageButton closeButton
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.container = container;
        this.closeButton = closeButton;
        this.toolbar = toolbar;
    }
    public abstract void setHandler(@Nullable ShippingAddressPresenter Handler);
    public abstract void setAddressItem(@Nullable ShippingAddressViewModel AddressItem);

    @NonNull
    public static ChooseShippingAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component so both overloads end in the same DataBindingUtil call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChooseShippingAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ChooseShippingAddressBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_choose_shipping_address, root, attachToRoot, bindingComponent);
    }

    public ShippingAddressPresenter getHandler() {
        return handler;
    }

    public ShippingAddressViewModel getAddressItem() {
        return addressItem;
    }
}
