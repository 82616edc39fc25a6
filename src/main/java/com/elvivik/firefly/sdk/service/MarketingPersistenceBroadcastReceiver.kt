package com.elvivik.firefly.sdk.service

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import elvoro.httpclient.EventClient
import com.elvivik.firefly.sdk.utility.StoreProvider

/**
 * Broadcast receiver class to process marketing persistence.
 */
class MarketingPersistenceBroadcastReceiver : BroadcastReceiver() {
    /**
     * Enqueue work for persisting marketing data with the Android framework.
     *
     * @param context The context of the broadcast.
     * @param intent The intent to be enqueued.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // These values are forwarded as they are. The service overwrites its own copies with them
        // on every call, even when they are null.
        MarketingPersistenceService.enqueueWork(
            context,
            intent,
            MarketingPersistenceBroadcastReceiver.configuration,
            MarketingPersistenceBroadcastReceiver.payload,
            MarketingPersistenceBroadcastReceiver.listener
        )
    }

    companion object {
        /**
         * This extra must hold a HashMap<String, Any>, since MarketingPersistenceHandler casts it
         * to that type.
         */
        val parameterMapKey: String = "marketing-parameter-map"
        private var configuration: StoreProvider? = null
        private var payload: Any? = null
        private var listener: EventClient? = null

        /**
         * Create a pending intent for persisting marketing parameters.
         *
         * @param context The context of the broadcast process.
         * @param configuration The store with the database and the configured parameters.
         * @param payload The event to send once the parameters are stored.
         * @param listener The event client that sends the payload.
         * @param parameters The marketing parameters, put under parameterMapKey.
         * @return The resulting pending intent.
         */
        fun createPendingIntent(
            context: Context,
            configuration: StoreProvider?,
            payload: Any?,
            listener: EventClient?,
            parameters: HashMap<String, Any>
        ): PendingIntent {
            val intent = Intent(context, MarketingPersistenceBroadcastReceiver::class.java)
            intent.putExtra(MarketingPersistenceBroadcastReceiver.parameterMapKey, parameters)
            MarketingPersistenceBroadcastReceiver.configuration = configuration
            MarketingPersistenceBroadcastReceiver.payload = payload
            MarketingPersistenceBroadcastReceiver.listener = listener
            return PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }
}
