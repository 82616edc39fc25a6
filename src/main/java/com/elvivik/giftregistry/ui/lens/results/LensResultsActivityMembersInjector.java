/*
 * Assigns a LensResultsActivity's presenter and container fields through two separate methods, and
 * because each touches a different field, calling them in either order gives the same result.
 */
package com.elvivik.giftregistry.ui.lens.results;

import com.elvivik.giftregistry.ui.binding.BindingFactory;

public final class LensResultsActivityMembersInjector {
  public static void injectPrimaryDependency(LensResultsActivity instance,
      LensResultsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSecondaryDependency(LensResultsActivity instance,
      BindingFactory container) {
    instance.container = container;
  }
}
