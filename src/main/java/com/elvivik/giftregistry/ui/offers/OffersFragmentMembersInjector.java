/*
 * Writes the given OffersPresenter into an OffersFragment's presenter field.
 */
package com.elvivik.giftregistry.ui.offers;

public final class OffersFragmentMembersInjector {
  public static void injectMembers(OffersFragment instance, OffersPresenter presenter) {
    instance.presenter = presenter;
  }
}
