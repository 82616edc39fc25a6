/*
 * Runs batch flushes as JobIntentService work: enqueueWork stores the event client in a companion
 * field before queuing the intent, and onHandleWork later reads that field to forward the intent's
 * force-send flag.
 */
package com.elvivik.firefly.sdk.service

import android.content.Context
import android.content.Intent
import android.support.v4.app.JobIntentService
import elvoro.httpclient.EventClient

class EventBatchingService : JobIntentService() {


    companion object {
        private var listener: EventClient? = null
        fun setListener(listener: EventClient?) {
            this.listener = listener
        }

        fun enqueueWork(context: Context, intent: Intent, listener: EventClient?) {
            EventBatchingService.setListener(listener)
            JobIntentService.enqueueWork(
                context,
                EventBatchingService::class.java,
                78910,
                intent
            )
        }
    }

    override fun onHandleWork(intent: Intent) {
        // With no client stored, the work does nothing.
        listener?.let {
            EventBatchingHandler().forwardForceSend(intent, it)
        }
    }
}
