/*
 * Supplies an EventHandler built by NetworkModule.createAnalyticsManager. The module is the only
 * input, so no providers are resolved. Each get() passes through the static get to the
 * null-checked proxy and builds a fresh result from the module.
 */
package com.elvivik.giftregistry.data.factory;

import com.elvivik.giftregistry.event.EventHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventHandlerFactory implements Factory<EventHandler> {
  private final NetworkModule module;

  public EventHandlerFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public EventHandler get() {
    return get(module);
  }

  public static EventHandler get(NetworkModule module) {
    return proxyCreateAnalyticsManager(module);
  }

  public static EventHandlerFactory create(NetworkModule module) {
    return new EventHandlerFactory(module);
  }

  public static EventHandler proxyCreateAnalyticsManager(NetworkModule instance) {
    // A null handler from the module throws NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.createAnalyticsManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
