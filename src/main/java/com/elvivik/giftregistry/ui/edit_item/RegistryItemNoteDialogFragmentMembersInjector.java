/*
 * Assigns a NoteEditPresenter to a RegistryItemNoteDialogFragment's presenter field by direct
 * reference.
 */
package com.elvivik.giftregistry.ui.edit_item;

public final class RegistryItemNoteDialogFragmentMembersInjector {
  public static void injectViewModelFactory(
      RegistryItemNoteDialogFragment instance, NoteEditPresenter viewModelFactory) {
    instance.presenter = viewModelFactory;
  }
}
