/*
 * Dagger module for registry data. It obtains six service singletons from ApiFactory and assembles
 * the app's RegistryService. The RegistryService is built from GuestProvider, RegistryDetailStore,
 * the Room RegistryDao and the JobManager, plus three of those services. Each provider is a
 * singleton, so the whole graph shares one instance of each type.
 */
package com.elvivik.giftregistry.data.di

import com.birbit.android.jobqueue.JobManager
import com.elvivik.gram.ApiFactory
import com.elvivik.gram.service.CouponRepository
import com.elvivik.gram.service.ExternalItemsManager
import com.elvivik.gram.service.GrwsRepository
import com.elvivik.gram.service.GuestFeedbackManager
import com.elvivik.gram.service.HomeFeedRepository
import com.elvivik.gram.service.ImageUploadRepository
import com.elvivik.giftregistry.data.db.dao.RegistryDao
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.data.interactor.RegistryRepositoryImpl
import com.elvivik.giftregistry.data.interactor.RegistryService
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class RegistryModule {

    /**
     * The GrwsRepository comes from ApiFactory and is passed to RegistryRepositoryImpl as
     * registryManager.
     */
    @Provides
    @Singleton
    fun provideRegistryManager(gram: ApiFactory): GrwsRepository {
        return gram.grwsRepository()
    }

    /**
     * The returned instance is also passed into RegistryRepositoryImpl.
     */
    @Provides
    @Singleton
    fun provideExternalItemsManager(gram: ApiFactory): ExternalItemsManager {
        return gram.externalItemsRepository()
    }

    /**
     * The ImageUploadRepository reaches RegistryRepositoryImpl as its final constructor argument.
     */
    @Provides
    @Singleton
    fun provideScene7Manager(gram: ApiFactory): ImageUploadRepository {
        return gram.imageUploadRepository()
    }

    /**
     * Provided for other consumers in the graph; RegistryRepositoryImpl does not take it.
     */
    @Provides
    @Singleton
    fun provideItemManager(gram: ApiFactory): HomeFeedRepository {
        return gram.homeFeedRepository()
    }

    /**
     * Provided for other consumers; provideRegistryRepository does not take it.
     */
    @Provides
    @Singleton
    fun provideGroupManager(gram: ApiFactory): CouponRepository {
        return gram.couponRepository()
    }

    /**
     * The provided type comes from ApiFactory's rulesRepository method.
     */
    @Provides
    @Singleton
    fun provideCartManager(gram: ApiFactory): GuestFeedbackManager {
        return gram.rulesRepository()
    }

    /**
     * The arguments are passed positionally, so their order must match RegistryRepositoryImpl's
     * constructor. registryDao comes from the Room database and jobManager from JobModule.
     */
    @Provides
    @Singleton
    fun provideRegistryRepository(
            guestProvider: GuestProvider,
            registryDetailProvider: RegistryDetailStore,
            registryManager: GrwsRepository,
            registryDao: RegistryDao,
            externalItemsManager: ExternalItemsManager,
            jobManager: JobManager,
            scene7Manager: ImageUploadRepository): RegistryService {

        return RegistryRepositoryImpl(
                guestProvider,
                registryDetailProvider,
                registryManager,
                registryDao,
                externalItemsManager,
                jobManager,
                scene7Manager)
    }
}
