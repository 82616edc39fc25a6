/*
 * Runs marketing-parameter persistence as JobIntentService work. enqueueWork must run first: it
 * copies the store, payload and event client into companion fields, then queues the intent;
 * onHandleWork reads those fields back and passes them, with the intent, to
 * MarketingPersistenceHandler. Because the fields are shared, a later enqueueWork replaces the
 * values used by any work not yet handled.
 */
package com.elvivik.firefly.sdk.service

import android.content.Context
import android.content.Intent
import android.support.v4.app.JobIntentService
import elvoro.httpclient.EventClient
import elvoro.httpclient.logging.Logger
import com.elvivik.firefly.sdk.utility.StoreProvider

class MarketingPersistenceService : JobIntentService() {
    companion object {
        private var configuration: StoreProvider? = null
        private var payload: Any? = null
        private var listener: EventClient? = null

        fun setConfiguration(configuration: StoreProvider?) {
            this.configuration = configuration
        }

        fun setPayload(payload: Any?) {
            this.payload = payload
        }

        fun setListener(listener: EventClient?) {
            this.listener = listener
        }

        fun enqueueWork(
            context: Context,
            intent: Intent,
            configuration: StoreProvider?,
            payload: Any?,
            listener: EventClient?
        ) {
            Logger.log("MarketingPersistenceService enqueueWork")

            // Values are set before queuing so they are in place when onHandleWork runs.
            MarketingPersistenceService.setConfiguration(configuration)
            MarketingPersistenceService.setPayload(payload)
            MarketingPersistenceService.setListener(listener)
            val jobId = 111213
            JobIntentService.enqueueWork(
                context,
                MarketingPersistenceService::class.java,
                jobId,
                intent
            )
        }
    }

    override fun onHandleWork(intent: Intent) {
        Logger.log("MarketingPersistenceService onHandleWork")
        // Without a stored configuration the work is skipped entirely, so no parameters are saved
        // and no payload is sent.
        configuration?.let {
            MarketingPersistenceHandler().processMarketingParameters(
                intent,
                it,
                MarketingPersistenceService.payload,
                MarketingPersistenceService.listener
            )
        }
    }
}
