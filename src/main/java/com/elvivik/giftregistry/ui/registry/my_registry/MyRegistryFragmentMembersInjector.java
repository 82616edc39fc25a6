/*
 * Assigns a MyRegistryPresenter to a MyRegistryFragment's presenter field, overwriting any earlier
 * value.
 */
package com.elvivik.giftregistry.ui.registry.my_registry;

public final class MyRegistryFragmentMembersInjector {
    public static void injectViewModel(MyRegistryFragment instance, MyRegistryPresenter viewModel) {
        instance.presenter = viewModel;
    }
}
