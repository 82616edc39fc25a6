package com.elvivik.giftregistry.ui.search.dialog;

public final class SearchOverlayDialogFragmentMembersInjector {
    public static void injectViewModel(SearchOverlayDialogFragment instance, SearchPresenter viewModel) {
        // Writes presenter directly; nothing here checks the argument for null.
        instance.presenter = viewModel;
    }

    /**
     * The same setter under the name another part of the component calls.
     */
    public static void injectPresenter(SearchOverlayDialogFragment instance, SearchPresenter presenter) {
        injectViewModel(instance, presenter);
    }
}
