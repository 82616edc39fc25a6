/*
 * Assigns an EditRegistryPresenter to an EditRegistryFragment's presenter field; a null argument
 * is stored unchanged.
 */
package com.elvivik.giftregistry.ui.edit_registry;

public final class EditRegistryFragmentMembersInjector {
  public static void injectPresenter(
      EditRegistryFragment instance, EditRegistryPresenter viewModelFactory) {
    instance.presenter = viewModelFactory;
  }
}
