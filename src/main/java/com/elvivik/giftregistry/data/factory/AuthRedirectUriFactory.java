/*
 * Supplies the String from EndpointModule.getAuthRedirectUri. Calls run from get() through the
 * static get to proxyGetAuthRedirectUri, and the factory keeps only the module reference, not the
 * value.
 */
package com.elvivik.giftregistry.data.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthRedirectUriFactory implements Factory<String> {
  private final EndpointModule endpoints;

  public AuthRedirectUriFactory(EndpointModule endpoints) {
    this.endpoints = endpoints;
  }

  @Override
  public String get() {
    return get(endpoints);
  }

  public static String get(EndpointModule endpoints) {
    return proxyGetAuthRedirectUri(endpoints);
  }

  public static AuthRedirectUriFactory create(EndpointModule endpoints) {
    return new AuthRedirectUriFactory(endpoints);
  }

  public static String proxyGetAuthRedirectUri(EndpointModule instance) {
    // A null redirect value fails here with a NullPointerException and this message, so callers
    // never receive null.
    return Preconditions.checkNotNull(instance.getAuthRedirectUri(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
