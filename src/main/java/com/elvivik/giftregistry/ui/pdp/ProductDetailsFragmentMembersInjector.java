/*
 * Writes the given ProductDetailPresenter2 into a ProductDetailsFragment's presenter field.
 */
package com.elvivik.giftregistry.ui.pdp;

public final class ProductDetailsFragmentMembersInjector {
  public static void injectMembers(ProductDetailsFragment instance,
      ProductDetailPresenter2 presenter) {
    instance.presenter = presenter;
  }
}
