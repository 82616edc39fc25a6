/*
 * Sets a ChoosePhotoSourceDialogFragment's presenter field to the given
 * ChoosePhotoSourcePresenter, with no null check.
 */
package com.elvivik.giftregistry.ui.photo;

public final class ChoosePhotoSourceDialogFragmentMembersInjector {
  public static void injectMembers(ChoosePhotoSourceDialogFragment instance,
      ChoosePhotoSourcePresenter presenter) {
    instance.presenter = presenter;
  }
}
