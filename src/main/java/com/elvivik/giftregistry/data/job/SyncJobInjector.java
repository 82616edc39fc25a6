/*
 * Three static setters that fill a DeleteItemByTcinJob's registryManager, registryDetailProvider
 * and jobEventStatusProvider fields by direct assignment. They share no state and can be called in
 * any order.
 */
package com.elvivik.giftregistry.data.job;

import com.elvivik.giftregistry.data.job.events.JobEventBus;
import com.elvivik.giftregistry.data.registry.RegistryDetailStore;
import com.elvivik.gram.service.GrwsRepository;

public final class SyncJobInjector {
    public static void injectHandle(DeleteItemByTcinJob instance, GrwsRepository registryManager) {
        instance.registryManager = registryManager;
    }

    /**
     * Stores the RegistryDetailStore as given, with no null check.
     */
    public static void injectState(DeleteItemByTcinJob instance, RegistryDetailStore registryDetailProvider) {
        instance.registryDetailProvider = registryDetailProvider;
    }

    public static void injectConfig(DeleteItemByTcinJob instance, JobEventBus jobEventStatusProvider) {
        instance.jobEventStatusProvider = jobEventStatusProvider;
    }
}
