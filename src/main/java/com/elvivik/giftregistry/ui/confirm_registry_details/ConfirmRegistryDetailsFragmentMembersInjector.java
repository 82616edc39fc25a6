/*
 * Stores the given ConfirmRegistryDetailsPresenter directly in the fragment's presenter field,
 * which must stay visible within the package.
 */
package com.elvivik.giftregistry.ui.confirm_registry_details;

public final class ConfirmRegistryDetailsFragmentMembersInjector {
    public static void injectPresenter(ConfirmRegistryDetailsFragment fragment, ConfirmRegistryDetailsPresenter presenter) {
        fragment.presenter = presenter;
    }
}
