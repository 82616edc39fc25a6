package com.elvivik.giftregistry.ui.search.dialog;

public final class SearchOverlayDialogFragmentMembersInjector {
    public static void injectViewModel(SearchOverlayDialogFragment instance, SearchPresenter viewModel) {
        // Writes presenter directly; nothing here checks the argument for null.
        instance.presenter = viewModel;
    }
}
