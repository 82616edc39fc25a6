/*
 * Supplies the String from EndpointModule.getTypeAheadUrl. The instance get() and the static
 * helpers share one path through proxyGetTypeAheadUrl, and the module is asked again on every
 * call.
 */
package com.elvivik.giftregistry.data.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TypeAheadUrlFactory implements Factory<String> {
  private final EndpointModule endpoints;

  public TypeAheadUrlFactory(EndpointModule endpoints) {
    this.endpoints = endpoints;
  }

  @Override
  public String get() {
    return get(endpoints);
  }

  public static String get(EndpointModule endpoints) {
    return proxyGetTypeAheadUrl(endpoints);
  }

  public static TypeAheadUrlFactory create(EndpointModule endpoints) {
    return new TypeAheadUrlFactory(endpoints);
  }

  public static String proxyGetTypeAheadUrl(EndpointModule instance) {
    // A null URL from the module makes this throw NullPointerException with the message, so null
    // is never returned.
    return Preconditions.checkNotNull(instance.getTypeAheadUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
