package com.elvivik.firefly.sdk.service

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.elvivik.firefly.sdk.utility.FireflyPreferences

/**
 * Broadcast receiver class to process advertisement id.
 */
class AdvertisementIdBroadcastReceiver : BroadcastReceiver() {

    /**
     * Enqueue work to update the advertisement id with the Android framework.
     *
     * @param context The context of the broadcast.
     * @param intent The intent to be enqueued.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // The work is handed to a JobIntentService because onReceive must return quickly.
        AdvertisementIdService.enqueueWork(context, intent, listener)
    }

    companion object {
        /**
         * The listener lives in a static field, not in the intent. It is lost when the process
         * restarts, and then onReceive passes null.
         */
        private var listener: FireflyPreferences? = null

        /**
         * Create a pending intent for delivering the advertisement id.
         *
         * @param context The context for the pending intent.
         * @param listener The firefly preferences.
         * @return The resulting pending intent.
         */
        fun createPendingIntent(
            context: Context,
            listener: FireflyPreferences?
        ): PendingIntent {
            val intent =
                Intent(context, AdvertisementIdBroadcastReceiver::class.java)
            // Each call replaces the listener for every intent already scheduled.
            AdvertisementIdBroadcastReceiver.listener = listener
            // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls return the same
            // PendingIntent rather than adding new ones.
            return PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

    }

}
