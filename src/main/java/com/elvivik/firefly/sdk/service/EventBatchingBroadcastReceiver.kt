package com.elvivik.firefly.sdk.service

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import elvoro.httpclient.EventClient

/**
 * Broadcast receiver class to process batching events.
 */
class EventBatchingBroadcastReceiver
    : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The listener comes from the static field set by createPendingIntent. It is null after a
        // process restart.
        EventBatchingService.enqueueWork(context, intent, listener)
    }

    companion object {
        /// Extras key indicating force send should be sent down.
        val forceSendKey = "force-send"
        private var listener: EventClient? = null

        /**
         * Create a pending intent for delivering events.
         *
         * @param context The context of the broadcast process.
         * @param listener The event client with the queue to flush.
         * @param forceSend Whether or not to force send down.
         * @return The resulting pending intent.
         */
        fun createPendingIntent(
            context: Context,
            listener: EventClient?,
            forceSend: Boolean
        ): PendingIntent {
            val intent = Intent(
                context,

                EventBatchingBroadcastReceiver::class.java
            )
            // Intent equality ignores extras. With request code 0 and FLAG_UPDATE_CURRENT, a later
            // call overwrites this flag on any PendingIntent already scheduled.
            intent.putExtra(
                EventBatchingBroadcastReceiver.forceSendKey,
                forceSend
            )
            // This is static and shared by all scheduled intents. The last call wins.
            EventBatchingBroadcastReceiver.listener = listener
            return PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

    }
}
