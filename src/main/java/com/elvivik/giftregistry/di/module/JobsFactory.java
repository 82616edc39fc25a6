/*
 * Supplies Dagger with the JobEventBus from CoreModule.provideJobEventStatusProvider. get() goes
 * through provideJobs to provideNonNullJobs, where a null result throws NullPointerException with
 * the @Provides message. The module is called on each get(), and this class keeps no result
 * between calls.
 */
package com.elvivik.giftregistry.di.module;

import com.elvivik.giftregistry.data.job.events.JobEventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JobsFactory implements Factory {
  private final CoreModule module;

  public JobsFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public JobEventBus get() {
    return provideJobs(module);
  }

  public static JobEventBus provideJobs(CoreModule instance) {
    return provideNonNullJobs(instance);
  }

  public static JobsFactory create(CoreModule module) {
    return new JobsFactory(module);
  }

  public static JobEventBus provideNonNullJobs(CoreModule instance) {
    return Preconditions.checkNotNull(instance.provideJobEventStatusProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
