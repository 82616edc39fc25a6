/*
 * Assigns a SortSelectionPresenter to a SortSelectionFragment's presenter field by direct
 * reference.
 */
package com.elvivik.giftregistry.ui.filter.sort;

public final class SortSelectionFragmentMembersInjector {
  public static void injectPresenter(
      SortSelectionFragment instance, SortSelectionPresenter presenter) {
    instance.presenter = presenter;
  }
}
