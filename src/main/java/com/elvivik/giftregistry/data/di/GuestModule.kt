/*
 * Dagger module for guest and address data. It pulls GamRepository and the service-level
 * AddressRepository from ApiFactory. It then combines that service with GuestProvider into the
 * app-level AddressRepositoryImpl. All three are singletons.
 */
package com.elvivik.giftregistry.data.di

import com.elvivik.gram.ApiFactory
import com.elvivik.gram.service.GamRepository
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.data.interactor.AddressRepository
import com.elvivik.giftregistry.data.interactor.AddressRepositoryImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Guest Module
 * Provides Data Singletons
 */

@Module
class GuestModule {

    @Provides
    @Singleton
    fun provideSessionManager(gram: ApiFactory): GamRepository {
        // The GamRepository comes straight from ApiFactory.
        return gram.gamRepository()
    }

    @Provides
    @Singleton
    fun provideGuestManager(gram: ApiFactory): com.elvivik.gram.service.AddressRepository {
        // Fully qualified because the app-level AddressRepository interface imported above has the
        // same simple name.
        return gram.addressRepository()
    }


    @Provides
    @Singleton
    fun provideGuestRegistry(guestManager: com.elvivik.gram.service.AddressRepository, guestProvider: GuestProvider): AddressRepository {
        // The result is the app-level AddressRepository. GuestProvider is provided by
        // SessionModule.
        return AddressRepositoryImpl(guestManager, guestProvider)
    }
}
