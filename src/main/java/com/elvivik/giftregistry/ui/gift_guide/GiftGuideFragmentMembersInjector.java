/*
 * Assigns a GiftGuidePresenter to a GiftGuideFragment's presenter field by direct reference.
 */
package com.elvivik.giftregistry.ui.gift_guide;

public final class GiftGuideFragmentMembersInjector {
  public static void injectViewModelFactory(
      GiftGuideFragment instance, GiftGuidePresenter viewModelFactory) {
    instance.presenter = viewModelFactory;
  }
}
