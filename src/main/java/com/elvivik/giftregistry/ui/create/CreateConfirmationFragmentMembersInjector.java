/*
 * Stores the given ConfirmationPresenter directly in the fragment's package-visible presenter
 * field.
 */
package com.elvivik.giftregistry.ui.create;

public final class CreateConfirmationFragmentMembersInjector {
    public static void injectPresenter(CreateConfirmationFragment fragment, ConfirmationPresenter presenter) {
        fragment.presenter = presenter;
    }
}
