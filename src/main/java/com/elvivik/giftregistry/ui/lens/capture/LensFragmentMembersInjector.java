/*
 * Writes the given LensCapturePresenter directly into the presenter field of a LensFragment.
 */
package com.elvivik.giftregistry.ui.lens.capture;

public final class LensFragmentMembersInjector {
  public static void injectMembers(LensFragment instance, LensCapturePresenter presenter) {
    instance.presenter = presenter;
  }
}
