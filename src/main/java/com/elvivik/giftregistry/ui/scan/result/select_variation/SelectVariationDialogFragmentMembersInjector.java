/*
 * Sets a SelectVariationDialogFragment's presenter field to the given SelectVariationPresenter,
 * with no null check.
 */
package com.elvivik.giftregistry.ui.scan.result.select_variation;

public final class SelectVariationDialogFragmentMembersInjector {
    public static void injectViewModel(SelectVariationDialogFragment instance, SelectVariationPresenter viewModel) {
        instance.presenter = viewModel;
    }
}
