/*
 * Sets a ReturnInstructionFragment's presenter field to the given ReturnInstructionPresenter,
 * overwriting any earlier value.
 */
package com.elvivik.giftregistry.ui.makereturn;

public final class ReturnInstructionFragmentMembersInjector {
  public static void injectMembers(ReturnInstructionFragment instance,
      ReturnInstructionPresenter presenter) {
    instance.presenter = presenter;
  }
}
