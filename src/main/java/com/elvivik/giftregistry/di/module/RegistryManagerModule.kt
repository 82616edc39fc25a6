/*
 * Builds a GuestAuthManager from an AppCompatActivity plus auth, session, guest, notification and
 * analytics dependencies, passed through in the constructor's order.
 */
package com.elvivik.giftregistry.di.module

import android.support.v7.app.AppCompatActivity
import com.elvivik.android.gsp.sdk.GspAuth
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.data.interactor.GuestAuthManager
import com.elvivik.giftregistry.notifications.CarnivalManager
import com.elvivik.gram.service.GamRepository

class RegistryManagerModule {

    /**
     * This needs an AppCompatActivity, so it can only be provided where one exists; each call
     * makes a new GuestAuthManager.
     */
    fun provideRegistryManager(
        activity: AppCompatActivity,
        auth: GspAuth,
        sessionManager: GamRepository,
        guestProvider: GuestProvider,
        carnivalManager: CarnivalManager,
        analyticsManager: AnalyticsTracker
    ): GuestAuthManager {
        return GuestAuthManager(
            activity,
            auth,
            sessionManager,
            guestProvider,
            carnivalManager,
            analyticsManager
        )
    }

}
