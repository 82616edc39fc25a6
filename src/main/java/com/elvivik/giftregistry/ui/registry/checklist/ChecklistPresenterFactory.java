/*
 * Builds ChecklistPresenter objects for the Dagger graph from six providers held in fields. The
 * graph calls get, which goes through provide to the static newInstance. That method asks each
 * provider for its current value and passes the six results to the presenter constructor. Nothing
 * is cached here, so every get call produces a new presenter. Whether the dependencies inside it
 * are shared is decided by how each provider was bound.
 */
package com.elvivik.giftregistry.ui.registry.checklist;

import com.birbit.android.jobqueue.JobManager;
import com.elvivik.giftregistry.analytics.AnalyticsTracker;
import com.elvivik.giftregistry.data.interactor.GuestAuthManager;
import com.elvivik.giftregistry.data.interactor.RegistryService;
import com.elvivik.giftregistry.data.job.events.JobEventBus;
import com.elvivik.giftregistry.data.registry.RegistryDetailStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChecklistPresenterFactory implements Factory<ChecklistPresenter> {
    private final Provider<RegistryDetailStore> repository;

    private final Provider<JobManager> jobManager;

    private final Provider<JobEventBus> jobs;

    private final Provider<RegistryService> dataSource;

    private final Provider<AnalyticsTracker> analytics;

    private final Provider<GuestAuthManager> syncHelper;

    /**
     * Stores the providers without calling them, so no dependency is looked up until a presenter
     * is requested.
     */
    public ChecklistPresenterFactory(Provider<RegistryDetailStore> repository,
            Provider<JobManager> jobManager,
            Provider<JobEventBus> jobs,
            Provider<RegistryService> dataSource,
            Provider<AnalyticsTracker> analytics,
            Provider<GuestAuthManager> syncHelper) {
        this.repository = repository;
        this.jobManager = jobManager;
        this.jobs = jobs;
        this.dataSource = dataSource;
        this.analytics = analytics;
        this.syncHelper = syncHelper;
    }

    @Override
    public ChecklistPresenter get() {
        return provide();
    }

    public ChecklistPresenter provide() {
        return newInstance(repository, jobManager, jobs, dataSource, analytics, syncHelper);
    }

    /**
     * Static counterpart of the constructor that takes the same six providers in the same order.
     */
    public static ChecklistPresenterFactory create(Provider<RegistryDetailStore> repository,
            Provider<JobManager> jobManager,
            Provider<JobEventBus> jobs,
            Provider<RegistryService> dataSource,
            Provider<AnalyticsTracker> analytics,
            Provider<GuestAuthManager> syncHelper) {
        return new ChecklistPresenterFactory(repository, jobManager, jobs, dataSource, analytics, syncHelper);
    }

    public static ChecklistPresenter newInstance(Provider<RegistryDetailStore> repository,
            Provider<JobManager> jobManager,
            Provider<JobEventBus> jobs,
            Provider<RegistryService> dataSource,
            Provider<AnalyticsTracker> analytics,
            Provider<GuestAuthManager> syncHelper) {
        // The argument order must match the presenter constructor's parameters, and each provider
        // is called exactly once for each presenter built.
        return new ChecklistPresenter(repository.get(), jobManager.get(), jobs.get(), dataSource.get(), analytics.get(), syncHelper.get());
    }
}
