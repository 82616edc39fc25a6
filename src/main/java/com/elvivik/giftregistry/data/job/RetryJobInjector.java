/*
 * Two static setters for a DeleteItemJob: injectHandle stores the GrwsRepository in
 * registryManager and injectConfig stores the JobEventBus in jobEventStatusProvider, with no null
 * checks.
 */
package com.elvivik.giftregistry.data.job;

import com.elvivik.giftregistry.data.job.events.JobEventBus;
import com.elvivik.gram.service.GrwsRepository;

public final class RetryJobInjector {
    public static void injectHandle(DeleteItemJob instance, GrwsRepository registryManager) {
        instance.registryManager = registryManager;
    }

    public static void injectConfig(DeleteItemJob instance, JobEventBus jobEventStatusProvider) {
        instance.jobEventStatusProvider = jobEventStatusProvider;
    }
}
