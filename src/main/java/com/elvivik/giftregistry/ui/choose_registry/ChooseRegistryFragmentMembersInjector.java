/*
 * Stores the given ChooseRegistryPresenter directly in the fragment's package-visible presenter
 * field.
 */
package com.elvivik.giftregistry.ui.choose_registry;

public final class ChooseRegistryFragmentMembersInjector {
    public static void injectPresenter(ChooseRegistryFragment fragment, ChooseRegistryPresenter presenter) {
        fragment.presenter = presenter;
    }
}
