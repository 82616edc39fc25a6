/*
 * Supplies Dagger with the RegistryDetailStore that CoreModule.provideRegistryItemRepository
 * builds from a JobEventBus and a RegistryItemManager. Each of those comes from its own provider,
 * held in fields set by the constructor or by create. get() resolves both providers and passes the
 * two objects to the overload that calls the module and null-checks the result.
 */
package com.elvivik.giftregistry.di.module;

import com.elvivik.giftregistry.data.job.events.JobEventBus;
import com.elvivik.giftregistry.data.registry.RegistryDetailStore;
import com.elvivik.giftregistry.data.registry.RegistryItemManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SyncManagerFactory implements Factory {
  private final CoreModule module;

  private final Provider<JobEventBus> jobsProvider;

  private final Provider<RegistryItemManager> helperProvider;

  public SyncManagerFactory(
      CoreModule module,
      Provider<JobEventBus> jobsProvider,
      Provider<RegistryItemManager> helperProvider
  ) {
    this.module = module;
    this.jobsProvider = jobsProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public RegistryDetailStore get() {
    return provideSyncManager(module, jobsProvider, helperProvider);
  }

  public static RegistryDetailStore provideSyncManager(CoreModule instance, Provider<JobEventBus> jobsProvider, Provider<RegistryItemManager> helperProvider) {
    // Both providers are resolved on every call, jobs first and then helper, before the module is
    // invoked.
    return provideSyncManager(instance, jobsProvider.get(), helperProvider.get());
  }

  public static SyncManagerFactory create(
      CoreModule module,
      Provider<JobEventBus> jobsProvider,
      Provider<RegistryItemManager> helperProvider
  ) {
    return new SyncManagerFactory(module, jobsProvider, helperProvider);
  }

  public static RegistryDetailStore provideSyncManager(CoreModule instance, JobEventBus jobs,
      RegistryItemManager helper) {
    // Any null from the module throws NullPointerException with the @Provides message.
    return Preconditions.checkNotNull(instance.provideRegistryItemRepository(jobs, helper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
