/*
 * Puts a ShippingAddressListPresenter into a ShippingAddressListFragment's presenter field,
 * overwriting any earlier value.
 */
package com.elvivik.giftregistry.ui.shipping_address.list;

public final class ShippingAddressListFragmentMembersInjector {
    public static void injectViewModel(ShippingAddressListFragment instance, ShippingAddressListPresenter viewModel) {
        instance.presenter = viewModel;
    }
}
