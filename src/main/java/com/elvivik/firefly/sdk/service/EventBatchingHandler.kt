/*
 * Reads the force-send extra that EventBatchingBroadcastReceiver puts on an intent and passes it
 * to the event client's queue flush.
 */
package com.elvivik.firefly.sdk.service

import android.content.Intent
import elvoro.httpclient.EventClient

/**
 * Handles batched events.
 */
class EventBatchingHandler {
    fun forwardForceSend(intent: Intent, listener: EventClient?) {
        val forceSend = intent!!.extras!!.getBoolean(
            EventBatchingBroadcastReceiver.forceSendKey,
            false
        )
        listener?.flushQueue(forceSend)

    }
}
