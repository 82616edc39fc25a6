/*
 * Dagger module that wraps LocusManager in LocusStoreStatusProvider and exposes it as the
 * singleton StoreStatusProvider.
 */
package com.elvivik.giftregistry.data.di

import com.elvivik.android.locus.LocusManager
import com.elvivik.giftregistry.data.store.LocusStoreStatusProvider
import com.elvivik.giftregistry.data.store.StoreStatusProvider
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class LocusModule {

    @Provides
    @Singleton
    fun provideLocusRegistryProvider(locus: LocusManager): StoreStatusProvider {
        // LocusManager must already be available in the graph.
        return LocusStoreStatusProvider(locus)
    }
}
