/*
 * Obtains a GuestFeedbackManager from RegistryModule.provideCartManager, given the ApiFactory that
 * gramProvider yields. get() delegates to the Provider overload, which resolves the ApiFactory and
 * passes it to the value overload; that overload makes the module call and throws if the result is
 * null. Nothing is stored, so each get() calls the module again.
 */
package com.elvivik.giftregistry.data.di;

import com.elvivik.gram.ApiFactory;
import com.elvivik.gram.service.GuestFeedbackManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GuestFeedbackManagerFactory implements Factory<GuestFeedbackManager> {
  private final RegistryModule module;

  private final Provider<ApiFactory> gramProvider;

  public GuestFeedbackManagerFactory(RegistryModule module, Provider<ApiFactory> gramProvider) {
    this.module = module;
    this.gramProvider = gramProvider;
  }

  @Override
  public GuestFeedbackManager get() {
    return proxyProvideCartManager(module, gramProvider);
  }

  public static GuestFeedbackManagerFactory create(RegistryModule module, Provider<ApiFactory> gramProvider) {
    return new GuestFeedbackManagerFactory(module, gramProvider);
  }

  public static GuestFeedbackManager proxyProvideCartManager(RegistryModule instance,
      Provider<ApiFactory> gramProvider) {
    // The ApiFactory is looked up on every call, just before the module runs.
    return proxyProvideCartManager(instance, gramProvider.get());
  }

  public static GuestFeedbackManager proxyProvideCartManager(RegistryModule instance, ApiFactory gram) {
    // The module's return value is null-checked here; a null raises a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.provideCartManager(gram), "Cannot return null from a non-@Nullable @Provides method");
  }
}
