/*
 * Sets a CurrentAddressFragment's navigationFragmentManager to a FragmentNavigator and its
 * presenter to a CurrentAddressPresenter, each by a direct assignment.
 */
package com.elvivik.giftregistry.ui.shipping_address.current;

import com.elvivik.giftregistry.ui.navigation.FragmentNavigator;

public final class CurrentAddressFragmentMembersInjector {
    /**
     * injectChildInjector stores a FragmentNavigator, not an AndroidInjector, in
     * navigationFragmentManager.
     */
    public static void injectChildInjector(
            CurrentAddressFragment instance,
            FragmentNavigator navigationFragmentManager) {
        instance.navigationFragmentManager = navigationFragmentManager;
    }

    public static void injectViewModel(CurrentAddressFragment instance, CurrentAddressPresenter viewModel) {
        instance.presenter = viewModel;
    }
}
