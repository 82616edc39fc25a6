/*
 * Assigns an AutocompletePresenter to a StoreSearchOverlayDialogFragment's presenter field,
 * replacing any earlier reference.
 */
package com.elvivik.giftregistry.ui.storefinder;

public final class StoreSearchOverlayDialogFragmentMembersInjector {
    public static void injectViewModel(StoreSearchOverlayDialogFragment instance, AutocompletePresenter viewModel) {
        instance.presenter = viewModel;
    }
}
