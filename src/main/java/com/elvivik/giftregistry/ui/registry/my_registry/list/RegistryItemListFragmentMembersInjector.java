/*
 * Stores the given RegistryListPresenter in a RegistryItemListFragment's presenter field, and a
 * null argument is stored as is.
 */
package com.elvivik.giftregistry.ui.registry.my_registry.list;

public final class RegistryItemListFragmentMembersInjector {
    public static void injectViewModel(RegistryItemListFragment instance, RegistryListPresenter viewModel) {
        instance.presenter = viewModel;
    }
}
