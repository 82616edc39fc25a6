/*
 * Supplies Dagger with the CarnivalManager that CoreModule.provideNotificationManager returns. The
 * instance method get() and the static provideNotifications share one path into
 * provideNonNullNotifications, so code holding only the module, not a factory, gets the same null
 * check.
 */
package com.elvivik.giftregistry.di.module;

import com.elvivik.giftregistry.notifications.CarnivalManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationsFactory implements Factory {
  private final CoreModule module;

  public NotificationsFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public CarnivalManager get() {
    return provideNotifications(module);
  }

  public static CarnivalManager provideNotifications(CoreModule instance) {
    return provideNonNullNotifications(instance);
  }

  public static NotificationsFactory create(CoreModule module) {
    return new NotificationsFactory(module);
  }

  public static CarnivalManager provideNonNullNotifications(CoreModule instance) {
    // Throws NullPointerException with this message if the module yields null.
    return Preconditions.checkNotNull(instance.provideNotificationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
