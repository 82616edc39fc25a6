/*
 * Dagger module for search. It wraps the Room SearchHistoryDao in SearchHistoryRepositoryImpl,
 * exposes the type-ahead service from ApiFactory as GramSession, and supplies a 500 ms debounce
 * value. That value is marked with a qualifier so it can be injected apart from other Long values.
 */
package com.elvivik.giftregistry.data.di

import com.elvivik.gram.ApiFactory
import com.elvivik.gram.service.GramSession
import com.elvivik.giftregistry.data.db.dao.SearchHistoryDao
import com.elvivik.giftregistry.data.interactor.SearchHistoryRepository
import com.elvivik.giftregistry.data.interactor.SearchHistoryRepositoryImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Search Module
 * Provides Data Singletons
 */

@Module
class SearchModule {

    @Provides
    @Singleton
    fun provideSearchHistoryRepository(
            searchHistoryDao: SearchHistoryDao): SearchHistoryRepository {
        // The history repository reads and writes through the DAO.
        return SearchHistoryRepositoryImpl(searchHistoryDao)
    }

    @Provides
    @Singleton
    fun provideSearchManager(gram: ApiFactory): GramSession {
        // ApiFactory's typeAheadRepository method supplies the GramSession type.
        return gram.typeAheadRepository()
    }

    @Provides
    @Singleton
    @SearchDebounceMillis
    fun provideSearchDebounceMillis() = 500L
}
