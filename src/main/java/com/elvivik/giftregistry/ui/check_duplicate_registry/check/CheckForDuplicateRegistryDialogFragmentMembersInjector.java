/*
 * Writes the given presenter directly into the fragment's presenter field, which must therefore
 * stay visible within this package.
 */
package com.elvivik.giftregistry.ui.check_duplicate_registry.check;

public final class CheckForDuplicateRegistryDialogFragmentMembersInjector {
    public static void injectPresenter(CheckForDuplicateRegistryDialogFragment fragment, CheckForDuplicateRegistryPresenter presenter) {
        fragment.presenter = presenter;
    }
}
