/*
 * Builds the JobManager by passing a Context and a JobInjector2 to JobModule.provideJobManager.
 * get() calls the Provider overload, which resolves both inputs, and that calls the value
 * overload, which invokes the module and refuses a null result. The JobManager made here is the
 * jobQueue input of GuestRepositoryFactory, and nothing is cached in this class.
 */
package com.elvivik.giftregistry.data.di;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;
import com.elvivik.giftregistry.data.job.JobInjector2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class JobQueueFactory implements Factory<JobManager> {
  private final JobModule module;

  private final Provider<Context> contextProvider;

  private final Provider<JobInjector2> jobProvider;

  public JobQueueFactory(JobModule module, Provider<Context> contextProvider,
      Provider<JobInjector2> jobProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.jobProvider = jobProvider;
  }

  @Override
  public JobManager get() {
    return proxyProvideJobQueue(module, contextProvider, jobProvider);
  }

  public static JobQueueFactory create(JobModule module, Provider<Context> contextProvider,
      Provider<JobInjector2> jobProvider) {
    return new JobQueueFactory(module, contextProvider, jobProvider);
  }

  public static JobManager proxyProvideJobQueue(JobModule instance,
      Provider<Context> contextProvider, Provider<JobInjector2> jobProvider) {
    // contextProvider.get() runs before jobProvider.get() by Java's left-to-right argument order;
    // if the Context lookup throws, the JobInjector2 is never resolved.
    return proxyProvideJobQueue(instance, contextProvider.get(), jobProvider.get());
  }

  public static JobManager proxyProvideJobQueue(JobModule instance, Context context,
      JobInjector2 job) {
    // Both inputs go to the module unchecked; only a null JobManager triggers the
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideJobManager(context, job), "Cannot return null from a non-@Nullable @Provides method");
  }
}
