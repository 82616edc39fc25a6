/*
 * Assigns a FilterOverviewPresenter to a FilterOverviewFragment's presenter field by direct
 * reference.
 */
package com.elvivik.giftregistry.ui.filter.overview;

public final class FilterOverviewFragmentMembersInjector {
  public static void injectPresenter(
      FilterOverviewFragment instance, FilterOverviewPresenter presenter) {
    instance.presenter = presenter;
  }
}
