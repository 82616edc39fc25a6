/*
 * Stores the given VerifyAddressPresenter in a VerifyAddressFragment's presenter field directly.
 */
package com.elvivik.giftregistry.ui.shipping_address.verify;

public final class VerifyAddressFragmentMembersInjector {
    public static void injectViewModel(VerifyAddressFragment instance, VerifyAddressPresenter viewModel) {
        instance.presenter = viewModel;
    }
}
