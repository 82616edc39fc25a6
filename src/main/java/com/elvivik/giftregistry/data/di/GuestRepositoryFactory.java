/*
 * Assembles the RegistryService by resolving seven dependencies and passing them, with the
 * RegistryModule, to provideRegistryRepository. get() goes to the Provider overload, which unwraps
 * every provider and calls the value overload, where the module is invoked and a null result
 * rejected. Several inputs match types made by other factories: GrwsRepository,
 * ExternalItemsManager, JobManager, ImageUploadRepository and GuestProvider. No instance is kept,
 * so every get() resolves all seven providers and calls the module again.
 */
package com.elvivik.giftregistry.data.di;

import com.birbit.android.jobqueue.JobManager;
import com.elvivik.gram.service.ExternalItemsManager;
import com.elvivik.gram.service.GrwsRepository;
import com.elvivik.gram.service.ImageUploadRepository;
import com.elvivik.giftregistry.data.db.dao.RegistryDao;
import com.elvivik.giftregistry.data.guest.GuestProvider;
import com.elvivik.giftregistry.data.interactor.RegistryService;
import com.elvivik.giftregistry.data.registry.RegistryDetailStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GuestRepositoryFactory implements Factory<RegistryService> {
  private final RegistryModule module;

  private final Provider<GuestProvider> guestProvider;

  private final Provider<RegistryDetailStore> repositoryProvider;

  /**
   * Supplies the GrwsRepository argument, the type GrwsRepositoryFactory produces.
   */
  private final Provider<GrwsRepository> sessionProvider;

  /**
   * Supplies the RegistryDao passed as the database argument.
   */
  private final Provider<RegistryDao> databaseProvider;

  /**
   * Supplies the ExternalItemsManager argument, the type ExternalItemsManagerFactory produces.
   */
  private final Provider<ExternalItemsManager> cacheProvider;

  /**
   * Supplies the JobManager, the type JobQueueFactory produces.
   */
  private final Provider<JobManager> jobQueueProvider;

  /**
   * Supplies the ImageUploadRepository argument, the type ImageUploadRepositoryFactory produces.
   */
  private final Provider<ImageUploadRepository> configProvider;

  /**
   * Argument order here must match the field order used in get(); swapping two Provider parameters
   * of the same type would compile but wire the wrong objects only where types coincide, and here
   * each type is distinct, so a swap fails to compile.
   */
  public GuestRepositoryFactory(RegistryModule module, Provider<GuestProvider> guestProvider,
      Provider<RegistryDetailStore> repositoryProvider, Provider<GrwsRepository> sessionProvider,
      Provider<RegistryDao> databaseProvider, Provider<ExternalItemsManager> cacheProvider,
      Provider<JobManager> jobQueueProvider, Provider<ImageUploadRepository> configProvider) {
    this.module = module;
    this.guestProvider = guestProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.databaseProvider = databaseProvider;
    this.cacheProvider = cacheProvider;
    this.jobQueueProvider = jobQueueProvider;
    this.configProvider = configProvider;
  }

  @Override
  public RegistryService get() {
    return proxyProvideGuestRepository(module, guestProvider, repositoryProvider, sessionProvider, databaseProvider, cacheProvider, jobQueueProvider, configProvider);
  }

  public static GuestRepositoryFactory create(RegistryModule module,
      Provider<GuestProvider> guestProvider, Provider<RegistryDetailStore> repositoryProvider,
      Provider<GrwsRepository> sessionProvider, Provider<RegistryDao> databaseProvider,
      Provider<ExternalItemsManager> cacheProvider, Provider<JobManager> jobQueueProvider,
      Provider<ImageUploadRepository> configProvider) {
    return new GuestRepositoryFactory(module, guestProvider, repositoryProvider, sessionProvider, databaseProvider, cacheProvider, jobQueueProvider, configProvider);
  }

  public static RegistryService proxyProvideGuestRepository(RegistryModule instance,
      Provider<GuestProvider> guestProvider, Provider<RegistryDetailStore> repositoryProvider,
      Provider<GrwsRepository> sessionProvider, Provider<RegistryDao> databaseProvider,
      Provider<ExternalItemsManager> cacheProvider, Provider<JobManager> jobQueueProvider,
      Provider<ImageUploadRepository> configProvider) {
    // Arguments are evaluated left to right, so lookups run in the order guest, repository,
    // session, database, cache, jobQueue, config; if, say, the fourth throws, the last three are
    // never resolved and the module is not called.
    return proxyProvideGuestRepository(instance, guestProvider.get(), repositoryProvider.get(), sessionProvider.get(), databaseProvider.get(), cacheProvider.get(), jobQueueProvider.get(), configProvider.get());
  }

  public static RegistryService proxyProvideGuestRepository(RegistryModule instance,
      GuestProvider guestProvider, RegistryDetailStore repository, GrwsRepository session,
      RegistryDao database, ExternalItemsManager cache, JobManager jobQueue,
      ImageUploadRepository config) {
    // All seven inputs are forwarded unchecked; only the returned RegistryService is null-checked,
    // throwing a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRegistryRepository(guestProvider, repository, session, database, cache, jobQueue, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
