/*
 * Assigns a ShippingAddressCreatePresenter to a CreateAddressFragment's presenter field, replacing
 * any prior reference.
 */
package com.elvivik.giftregistry.ui.shipping_address.create;

public final class CreateAddressFragmentMembersInjector {
    public static void injectViewModel(CreateAddressFragment instance, ShippingAddressCreatePresenter viewModel) {
        instance.presenter = viewModel;
    }
}
