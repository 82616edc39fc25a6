/*
 * Assigns a LensResultsPresenter2 to a LensResultsFragment's presenter field, replacing any
 * earlier value.
 */
package com.elvivik.giftregistry.ui.lens.results;

public final class LensResultsFragmentMembersInjector {
  public static void injectMembers(LensResultsFragment instance, LensResultsPresenter2 presenter) {
    instance.presenter = presenter;
  }
}
