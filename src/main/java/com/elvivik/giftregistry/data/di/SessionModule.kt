/*
 * Dagger module for guest session storage. Singleton providers chain the private "guest_session"
 * SharedPreferences into GuestStorage, and GuestStorage into GuestProviderImpl, which other
 * modules then inject as GuestProvider.
 */
package com.elvivik.giftregistry.data.di

import android.content.Context
import android.content.SharedPreferences
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.data.guest.GuestProviderImpl
import com.elvivik.giftregistry.data.interactor.GuestStorage
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class SessionModule {

    @Provides
    @Singleton
    fun provideSharedPreferences(context: Context): SharedPreferences {
        // MODE_PRIVATE keeps the file readable only by this app. Any other code that opens the
        // same file name shares its contents.
        return context.getSharedPreferences("guest_session", Context.MODE_PRIVATE)
    }

    @Provides
    @Singleton
    fun provideGuestDiskStorage(sharedPreferences: SharedPreferences): GuestStorage {
        return GuestStorage(sharedPreferences)
    }

    @Provides
    @Singleton
    fun provideGuestProvider(diskStorage: GuestStorage): GuestProvider {
        // GuestProvider is built on the GuestStorage singleton above, so session state lives in
        // those preferences.
        return GuestProviderImpl(diskStorage)
    }
}
