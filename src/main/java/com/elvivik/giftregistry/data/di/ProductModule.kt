/*
 * Dagger module for product data. It takes RedSkyRepository from ApiFactory and combines it with
 * GuestProvider into the singleton ProductRepository.
 */
package com.elvivik.giftregistry.data.di

import com.elvivik.gram.ApiFactory
import com.elvivik.gram.service.RedSkyRepository
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.data.interactor.ProductRepository
import com.elvivik.giftregistry.data.interactor.ProductRepositoryImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ProductModule {

    @Provides
    @Singleton
    fun provideProductManager(gram: ApiFactory): RedSkyRepository {
        // The RedSkyRepository is obtained from ApiFactory.
        return gram.redSkyRepository()
    }

    @Provides
    @Singleton
    fun provideProductRegistry(
            productManager: RedSkyRepository,
            guestProvider: GuestProvider): ProductRepository {

        // GuestProvider comes from SessionModule, so this module depends on that one being
        // installed in the same component.
        return ProductRepositoryImpl(productManager, guestProvider)
    }
}
