/*
 * Supplies Dagger with a UriProvider made by CoreModule.provideConverter from a FileUriProvider.
 * get() reads the FileUriProvider from its provider, and the FileUriProvider overload calls the
 * module and rejects a null result with NullPointerException. Unlike the sibling factories, it has
 * no static create method, so it is built with its constructor.
 */
package com.elvivik.giftregistry.di.module;

import com.elvivik.giftregistry.uri.FileUriProvider;
import com.elvivik.giftregistry.uri.UriProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RegistryServiceFactory implements Factory {
  private CoreModule module;

  private Provider<FileUriProvider> registryServiceProvider;

  public RegistryServiceFactory(CoreModule module, Provider<FileUriProvider> registryServiceProvider) {
    this.module = module;
    this.registryServiceProvider = registryServiceProvider;
  }

  @Override
  public UriProvider get() {
    return provideRegistryService(module, registryServiceProvider);
  }

  public static UriProvider provideRegistryService(CoreModule instance, Provider<FileUriProvider> fileUriProviderProvider) {
    return provideRegistryService(instance, fileUriProviderProvider.get());
  }

  public static UriProvider provideRegistryService(CoreModule instance, FileUriProvider fileUriProvider) {
    return Preconditions.checkNotNull(instance.provideConverter(fileUriProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
