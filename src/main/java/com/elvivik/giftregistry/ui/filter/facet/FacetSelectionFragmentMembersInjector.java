/*
 * Assigns a FacetFilterPresenter to a FacetSelectionFragment's presenter field by direct
 * reference.
 */
package com.elvivik.giftregistry.ui.filter.facet;

public final class FacetSelectionFragmentMembersInjector {
  public static void injectPresenter(
      FacetSelectionFragment instance, FacetFilterPresenter presenter) {
    instance.presenter = presenter;
  }
}
