/*
 * Copies the given ReturnBarcodePresenter reference into a ReturnBarcodeFragment's presenter
 * field.
 */
package com.elvivik.giftregistry.ui.makereturn;

public final class ReturnBarcodeFragmentMembersInjector {
  public static void injectMembers(ReturnBarcodeFragment instance, ReturnBarcodePresenter presenter) {
    instance.presenter = presenter;
  }
}
