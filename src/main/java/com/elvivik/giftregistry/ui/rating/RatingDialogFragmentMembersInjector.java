/*
 * Copies the given RatingPresenter into a RatingDialogFragment's presenter field.
 */
package com.elvivik.giftregistry.ui.rating;

public final class RatingDialogFragmentMembersInjector {
  public static void injectMembers(RatingDialogFragment instance, RatingPresenter presenter) {
    instance.presenter = presenter;
  }
}
