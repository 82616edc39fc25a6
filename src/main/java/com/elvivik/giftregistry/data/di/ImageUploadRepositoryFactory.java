/*
 * Supplies the ImageUploadRepository from RegistryModule.provideScene7Manager, given the
 * ApiFactory that gramProvider yields. get() routes through the Provider overload, which unwraps
 * the ApiFactory, to the value overload, which calls the module and null-checks the result. This
 * type is the config input GuestRepositoryFactory passes to provideRegistryRepository.
 */
package com.elvivik.giftregistry.data.di;

import com.elvivik.gram.ApiFactory;
import com.elvivik.gram.service.ImageUploadRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ImageUploadRepositoryFactory implements Factory<ImageUploadRepository> {
  private final RegistryModule module;

  private final Provider<ApiFactory> gramProvider;

  public ImageUploadRepositoryFactory(RegistryModule module, Provider<ApiFactory> gramProvider) {
    this.module = module;
    this.gramProvider = gramProvider;
  }

  @Override
  public ImageUploadRepository get() {
    return proxyProvideScene7Manager(module, gramProvider);
  }

  public static ImageUploadRepositoryFactory create(RegistryModule module, Provider<ApiFactory> gramProvider) {
    return new ImageUploadRepositoryFactory(module, gramProvider);
  }

  public static ImageUploadRepository proxyProvideScene7Manager(RegistryModule instance,
      Provider<ApiFactory> gramProvider) {
    // Each call fetches the ApiFactory again; no earlier value is reused.
    return proxyProvideScene7Manager(instance, gramProvider.get());
  }

  public static ImageUploadRepository proxyProvideScene7Manager(RegistryModule instance, ApiFactory gram) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideScene7Manager(gram), "Cannot return null from a non-@Nullable @Provides method");
  }
}
