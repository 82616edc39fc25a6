/*
 * Sets a ChecklistHelpDialogFragment's presenter field to the given ChecklistHelpPresenter, and a
 * second call overwrites the first.
 */
package com.elvivik.giftregistry.ui.registry.checklist;

public final class ChecklistHelpDialogFragmentMembersInjector {
    public ChecklistHelpDialogFragmentMembersInjector() { }

    public static void injectPresenter(ChecklistHelpDialogFragment instance, ChecklistHelpPresenter presenter) {
        instance.presenter = presenter;
    }
}
