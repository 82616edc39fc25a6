/*
 * Sets a ChooseShippingAddressFragment's fragmentInjector to a DispatchingAndroidInjector for
 * support-library Fragment children and its presenter to a ShippingAddressPresenter. Each setter
 * assigns a single field directly, so they can run in any order.
 */
package com.elvivik.giftregistry.ui.shipping_address;

import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class ChooseShippingAddressFragmentMembersInjector {
    public static void injectChildInjector(
            ChooseShippingAddressFragment instance,
            DispatchingAndroidInjector<Fragment> childInjector) {
        instance.fragmentInjector = childInjector;
    }

    public static void injectViewModel(ChooseShippingAddressFragment instance, ShippingAddressPresenter viewModel) {
        instance.presenter = viewModel;
    }
}
