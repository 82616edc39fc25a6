/*
 * Writes an AddVariationPresenter into an AddVariationDialogFragment's presenter field,
 * overwriting whatever was there.
 */
package com.elvivik.giftregistry.ui.search.results.add_variation;

public final class AddVariationDialogFragmentMembersInjector {
    public static void injectViewModel(AddVariationDialogFragment instance, AddVariationPresenter viewModel) {
        instance.presenter = viewModel;
    }
}
