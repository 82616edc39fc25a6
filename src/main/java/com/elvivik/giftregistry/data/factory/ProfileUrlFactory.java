/*
 * Supplies the String from EndpointModule.getProfileUrl. get() delegates to the static get, which
 * calls proxyGetProfileUrl, and the module is asked anew on each call.
 */
package com.elvivik.giftregistry.data.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileUrlFactory implements Factory<String> {
  private final EndpointModule endpoints;

  public ProfileUrlFactory(EndpointModule endpoints) {
    this.endpoints = endpoints;
  }

  @Override
  public String get() {
    return get(endpoints);
  }

  public static String get(EndpointModule endpoints) {
    return proxyGetProfileUrl(endpoints);
  }

  public static ProfileUrlFactory create(EndpointModule endpoints) {
    return new ProfileUrlFactory(endpoints);
  }

  public static String proxyGetProfileUrl(EndpointModule instance) {
    // A null URL from the module triggers NullPointerException with this message here.
    return Preconditions.checkNotNull(instance.getProfileUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
