/*
 * Produces an AuthInterceptor by handing a resolved GspAuth to
 * NetworkModule.createGspAuthInterceptor. get() goes to the static get, which resolves the GspAuth
 * provider and passes the value to proxyCreateGspAuthInterceptor for the null-checked module call.
 */
package com.elvivik.giftregistry.data.factory;

import com.elvivik.android.gsp.sdk.AuthInterceptor;
import com.elvivik.android.gsp.sdk.GspAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GspSdkFactory implements Factory<AuthInterceptor> {
  private final NetworkModule module;

  private final Provider<GspAuth> gspAuth;

  public GspSdkFactory(NetworkModule module, Provider<GspAuth> gspAuth) {
    this.module = module;
    this.gspAuth = gspAuth;
  }

  @Override
  public AuthInterceptor get() {
    return get(module, gspAuth);
  }

  public static AuthInterceptor get(NetworkModule module, Provider<GspAuth> gspAuth) {
    // The GspAuth provider is resolved before the module is called, so a failure in that provider
    // stops the call before createGspAuthInterceptor runs.
    return proxyCreateGspAuthInterceptor(module, gspAuth.get());
  }

  public static GspSdkFactory create(NetworkModule module, Provider<GspAuth> gspAuth) {
    return new GspSdkFactory(module, gspAuth);
  }

  public static AuthInterceptor proxyCreateGspAuthInterceptor(NetworkModule instance, GspAuth gspAuth) {
    // A null interceptor from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createGspAuthInterceptor(gspAuth), "Cannot return null from a non-@Nullable @Provides method");
  }
}
