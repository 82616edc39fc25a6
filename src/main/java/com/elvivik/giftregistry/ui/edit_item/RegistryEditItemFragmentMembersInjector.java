/*
 * Two static setters that assign a navigator callback and a presenter to a
 * RegistryEditItemFragment's own fields.
 */
package com.elvivik.giftregistry.ui.edit_item;

public final class RegistryEditItemFragmentMembersInjector {
  /**
   * The ItemEditCallback lands in editItemNavigator, not in presenter.
   */
  public static void injectPresenter(RegistryEditItemFragment instance, ItemEditCallback navigator) {
    instance.editItemNavigator = navigator;
  }

  public static void injectViewModelFactory(
      RegistryEditItemFragment instance, RegistryEditItemPresenter viewModelFactory) {
    instance.presenter = viewModelFactory;
  }
}
