/*
 * Writes the given PhotoPresenter into a CropPhotoFragment's presenter field.
 */
package com.elvivik.giftregistry.ui.photo;

public final class CropPhotoFragmentMembersInjector {
  public static void injectMembers(CropPhotoFragment instance, PhotoPresenter presenter) {
    instance.presenter = presenter;
  }
}
