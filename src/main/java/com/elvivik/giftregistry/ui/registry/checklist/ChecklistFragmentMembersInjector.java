/*
 * Assigns the given ChecklistPresenter to a ChecklistFragment's presenter field and replaces any
 * earlier value.
 */
package com.elvivik.giftregistry.ui.registry.checklist;

public final class ChecklistFragmentMembersInjector {
    public ChecklistFragmentMembersInjector() { }

    public static void injectPresenter(ChecklistFragment instance, ChecklistPresenter presenter) {
        instance.presenter = presenter;
    }
}
