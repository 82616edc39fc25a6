/*
 * Stores the given BindingFactory in a LensContainerActivity's container field, and a later call
 * overwrites any value an earlier call set.
 */
package com.elvivik.giftregistry.ui.lens.capture;

import com.elvivik.giftregistry.ui.binding.BindingFactory;

public final class LensContainerActivityMembersInjector {
  public static void injectMembers(LensContainerActivity instance, BindingFactory container) {
    instance.container = container;
  }
}
