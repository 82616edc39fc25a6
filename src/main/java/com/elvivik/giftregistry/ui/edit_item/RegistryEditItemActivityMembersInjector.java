/*
 * Two static setters that place an ItemEditPresenter and a BindingFactory into a
 * RegistryEditItemActivity's fields.
 */
package com.elvivik.giftregistry.ui.edit_item;

import com.elvivik.giftregistry.ui.binding.BindingFactory;

public final class RegistryEditItemActivityMembersInjector {
  public static void injectViewModelFactory(
      RegistryEditItemActivity instance, ItemEditPresenter viewModelFactory) {
    instance.presenter = viewModelFactory;
  }

  /**
   * The BindingFactory argument is stored in the container field, by plain reference assignment.
   */
  public static void injectAnalytics(RegistryEditItemActivity instance, BindingFactory analytics) {
    instance.container = analytics;
  }
}
