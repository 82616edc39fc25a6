/*
 * Assigns a RegistryHomeActivity's RegistryPresenter and BindingFactory fields through two
 * independent setters, and since each writes only its own field, they can run in either order.
 */
package com.elvivik.giftregistry.ui.registry;

import com.elvivik.giftregistry.ui.binding.BindingFactory;

public final class RegistryHomeActivityMembersInjector {
  public static void injectPrimaryDependency(RegistryHomeActivity instance,
      RegistryPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSecondaryDependency(RegistryHomeActivity instance,
      BindingFactory container) {
    instance.container = container;
  }
}
