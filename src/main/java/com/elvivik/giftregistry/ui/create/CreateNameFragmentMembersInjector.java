/*
 * Stores the given CreateNameValidationPresenter directly in the fragment's package-visible
 * presenter field.
 */
package com.elvivik.giftregistry.ui.create;

public final class CreateNameFragmentMembersInjector {
    public static void injectPresenter(CreateNameFragment fragment, CreateNameValidationPresenter presenter) {
        fragment.presenter = presenter;
    }
}
