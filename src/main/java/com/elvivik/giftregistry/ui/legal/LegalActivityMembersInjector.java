/*
 * Assigns the presenter and the binding-factory container of a LegalActivity through two
 * injectMembers overloads, and the compiler picks one by the second argument's type.
 */
package com.elvivik.giftregistry.ui.legal;

import com.elvivik.giftregistry.ui.binding.BindingFactory;

public final class LegalActivityMembersInjector {
  public static void injectMembers(LegalActivity instance, LegalPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMembers(LegalActivity instance, BindingFactory container) {
    instance.container = container;
  }
}
