/*
 * Assigns a ProductDetailPresenter and a BindingFactory to a ProductDetailContainerActivity's
 * presenter and container fields through separate methods, and neither method checks for null or
 * reads the other field.
 */
package com.elvivik.giftregistry.ui.pdp;

import com.elvivik.giftregistry.ui.binding.BindingFactory;

public final class ProductDetailContainerActivityMembersInjector {
  public static void injectPrimaryDependency(ProductDetailContainerActivity instance,
      ProductDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSecondaryDependency(ProductDetailContainerActivity instance,
      BindingFactory container) {
    instance.container = container;
  }
}
