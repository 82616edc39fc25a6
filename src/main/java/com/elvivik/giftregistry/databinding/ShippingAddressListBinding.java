/*
 * Declares the view handles and the two bindable variables of the shipping-address list screen, an
 * ActionButtonViewModel and a ShippingAddressListPresenter, and leaves the setters to a concrete
 * subclass. The inflate methods build fragment_shipping_address_list through DataBindingUtil and
 * return it as this type.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.shipping_address.list.ActionButtonViewModel;
import com.elvivik.giftregistry.ui.shipping_address.list.ShippingAddressListPresenter;

public abstract class ShippingAddressListBinding extends ViewDataBinding {

    public final Button primaryButton;
    public final Button secondaryButton;
    /**
     * The subclass setters write these fields and also mark the change for the next rebind.
     */
    protected ActionButtonViewModel shippingAddressItem;
    protected ShippingAddressListPresenter shippingAddressHandler;
    public final RecyclerView addressList;
    public final TextView subheadText;
    public final TextView titleText;

    protected ShippingAddressListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            Button primaryButton, Button secondaryButton, RecyclerView addressList, TextView subheadText,
            TextView titleText) {
        // localFieldCount sets the size of the parent's table of observed objects.
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.addressList = addressList;
        this.subheadText = subheadText;
        this.titleText = titleText;
    }

    public abstract void setShippingAddressItem(ActionButtonViewModel shippingAddressItem);

    public abstract void setShippingAddressHandler(ShippingAddressListPresenter shippingAddressHandler);

    public static ShippingAddressListBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // Convenience overload that uses the default DataBindingComponent.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ShippingAddressListBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent, DataBindingComponent bindingComponent) {
        // The cast depends on fragment_shipping_address_list being the layout bound to this type.
        return (ShippingAddressListBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_shipping_address_list, container, attachToParent, bindingComponent);
    }

}
