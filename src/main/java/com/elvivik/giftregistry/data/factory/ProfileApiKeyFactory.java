/*
 * Supplies the String from EndpointModule.getProfileApiKey. Instance and static entry points share
 * one path through proxyGetProfileApiKey, and no value is kept between calls.
 */
package com.elvivik.giftregistry.data.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileApiKeyFactory implements Factory<String> {
  private final EndpointModule endpoints;

  public ProfileApiKeyFactory(EndpointModule endpoints) {
    this.endpoints = endpoints;
  }

  @Override
  public String get() {
    return get(endpoints);
  }

  public static String get(EndpointModule endpoints) {
    return proxyGetProfileApiKey(endpoints);
  }

  public static ProfileApiKeyFactory create(EndpointModule endpoints) {
    return new ProfileApiKeyFactory(endpoints);
  }

  public static String proxyGetProfileApiKey(EndpointModule instance) {
    // If the module returns null, this throws NullPointerException with the message, so callers
    // never see null.
    return Preconditions.checkNotNull(instance.getProfileApiKey(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
