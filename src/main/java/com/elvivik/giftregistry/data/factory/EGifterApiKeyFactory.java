/*
 * Supplies the String from the module's getEGifterApiKey getter. Instance and static entry points
 * share the single path through proxyGetEGifterApiKey, and no value is stored between calls.
 */
package com.elvivik.giftregistry.data.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EGifterApiKeyFactory implements Factory<String> {
  private final EndpointModule endpoints;

  public EGifterApiKeyFactory(EndpointModule endpoints) {
    this.endpoints = endpoints;
  }

  @Override
  public String get() {
    return get(endpoints);
  }

  public static String get(EndpointModule endpoints) {
    return proxyGetEGifterApiKey(endpoints);
  }

  public static EGifterApiKeyFactory create(EndpointModule endpoints) {
    return new EGifterApiKeyFactory(endpoints);
  }

  public static String proxyGetEGifterApiKey(EndpointModule instance) {
    // If the getter returns null, this throws NullPointerException carrying the message, so null
    // is never returned.
    return Preconditions.checkNotNull(instance.getEGifterApiKey(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
