/*
 * Dagger module that exposes RedOakRepository from ApiFactory and wraps it in
 * BrowseRepositoryImpl. Both are singletons, so every BrowseRepository consumer shares one
 * instance.
 */
package com.elvivik.giftregistry.data.di

import com.elvivik.gram.ApiFactory
import com.elvivik.gram.service.RedOakRepository
import com.elvivik.giftregistry.data.interactor.BrowseRepository
import com.elvivik.giftregistry.data.interactor.BrowseRepositoryImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class BrowseModule {

    @Provides
    @Singleton
    fun provideBrowseManager(gram: ApiFactory): RedOakRepository {
        // The instance is taken from ApiFactory rather than built here.
        return gram.redOakRepository()
    }

    @Provides
    @Singleton
    fun provideBrowseRegistry(browseManager: RedOakRepository): BrowseRepository{
        // Dagger supplies the RedOakRepository singleton provided just above.
        return BrowseRepositoryImpl(browseManager)
    }

}
