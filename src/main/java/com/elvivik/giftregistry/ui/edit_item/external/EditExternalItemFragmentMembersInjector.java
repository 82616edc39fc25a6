/*
 * Two static setters that fill an EditExternalItemFragment's presenter and editItemNavigator
 * fields; each touches a different field, so calling them in either order gives the same result.
 */
package com.elvivik.giftregistry.ui.edit_item.external;

import com.elvivik.giftregistry.ui.edit_item.ItemEditCallback;

public final class EditExternalItemFragmentMembersInjector {
  public static void injectViewModelFactory(
      EditExternalItemFragment instance, EditExternalItemPresenter viewModelFactory) {
    instance.presenter = viewModelFactory;
  }

  public static void injectPresenter(
      EditExternalItemFragment instance, ItemEditCallback navigator) {
    instance.editItemNavigator = navigator;
  }
}
