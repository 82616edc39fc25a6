/*
 * Sets a ChooseRegistryTypeFragment's presenter field to the passed RegistryTypePresenter,
 * replacing the previous reference.
 */
package com.elvivik.giftregistry.ui.registry_type;

public final class ChooseRegistryTypeFragmentMembersInjector {
    public static void injectViewModel(ChooseRegistryTypeFragment instance, RegistryTypePresenter viewModel) {
        instance.presenter = viewModel;
    }
}
