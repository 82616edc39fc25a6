/*
 * Stores the given CreateNameSessionPresenter directly in the fragment's package-visible presenter
 * field.
 */
package com.elvivik.giftregistry.ui.create;

public final class GettingStartedFragmentMembersInjector {
    public static void injectPresenter(GettingStartedFragment fragment, CreateNameSessionPresenter presenter) {
        fragment.presenter = presenter;
    }
}
