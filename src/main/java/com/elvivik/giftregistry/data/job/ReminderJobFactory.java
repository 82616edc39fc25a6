/*
 * A Factory for JobInjector2 that wraps the Context from its provider in a new JobInjector2 on
 * each get(). Nothing is cached, so every call yields a fresh object.
 */
package com.elvivik.giftregistry.data.job;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReminderJobFactory implements Factory<JobInjector2> {
    private final Provider<Context> contextProvider;

    public ReminderJobFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public JobInjector2 get() {
        return provide();
    }

    public JobInjector2 provide() {
        return provideReminderJob(contextProvider);
    }

    /**
     * The Context is fetched at this call, not when the factory was built.
     */
    public static JobInjector2 provideReminderJob(Provider<Context> contextProvider) {
        return new JobInjector2(contextProvider.get());
    }

    public static ReminderJobFactory newInstance(Provider<Context> contextProvider) {
        return new ReminderJobFactory(contextProvider);
    }
}
