package com.elvivik.firefly.sdk.service

import android.content.Context
import android.content.Intent
import android.support.v4.app.JobIntentService
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.elvivik.firefly.sdk.utility.FireflyPreferences
import elvoro.httpclient.logging.Logger
import java.io.IOException

/**
 * A class for sending data in order to forward advertisement data to the firefly preferences.
 *
 * @constructor Creates the advertisement id service.
 */
class AdvertisementIdService : JobIntentService() {
    companion object {
        /**
         * This static field is overwritten, including with null, on every enqueue. Work that runs
         * later uses the latest value.
         */
        private var listener: FireflyPreferences? = null
        /**
         * Setter for advertisement id.
         *
         * @param preferences The firefly preferences.
         */
        fun setListener(preferences: FireflyPreferences?) {
            AdvertisementIdService.listener = preferences
        }

        /**
         * Enqueues work for the service to process.
         *
         * @param context The current application context.
         * @param intent The intent to enqueue
         * @param listener The firefly preferences for the payload.
         */
        fun enqueueWork(context: Context, intent: Intent, listener: FireflyPreferences?) {
            AdvertisementIdService.setListener(listener)
            // JobIntentService requires the same job id for all work enqueued for one service
            // class.
            val jobId = 111213
            JobIntentService.enqueueWork(
                context,
                AdvertisementIdService::class.java,
                jobId,
                intent
            )
        }
    }

    /** Processes the advertisement id request.
     *
     * @param intent The intent containing the work to process.
     */
    override fun onHandleWork(intent: Intent) {
        // When no context or no info is available, the stored advertisement id is left unchanged.
        this.applicationContext?.let {
            fetchAdvertisingInfo(it)?.let { info -> AdvertisementIdUpdater().updateAdvertisementId(AdvertisementIdService.listener, info) }
        }

    }

    /**
     * getAdvertisingIdInfo blocks and must not run on the main thread. Here it runs on the
     * service's worker thread.
     */
    fun fetchAdvertisingInfo(context: Context): AdvertisingIdClient.Info? {
        var info: AdvertisingIdClient.Info? = null

        // Every failure is logged with its type named and then yields null. No exception escapes
        // to onHandleWork.
        try {
            info = AdvertisingIdClient.getAdvertisingIdInfo(context)

        } catch (e: Exception) {
            if (e is IOException) {
                Logger.logError("IOException Unable to fetch advertising ID: ", e)
            } else if (e is GooglePlayServicesNotAvailableException) {
                Logger.logError("GooglePlayServicesNotAvailableException Unable to fetch advertising ID: " , e)
            } else if (e is GooglePlayServicesRepairableException) {
                Logger.logError("GooglePlayServicesRepairableException Unable to fetch advertising ID: " , e)
            } else {
                Logger.logError("Unable to fetch advertising ID: " , e)
            }
        }

        return info
    }

}
