/*
 * Writes whether the app is in the foreground to FireflyPreferences on ON_START and ON_STOP. On
 * stop it also goes through every event manager from FireflyManager and asks each one to send its
 * events.
 */
package com.elvivik.firefly.sdk.utility

import android.arch.lifecycle.Lifecycle.Event.ON_START
import android.arch.lifecycle.Lifecycle.Event.ON_STOP
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import com.elvivik.firefly.sdk.FireflyManager
import com.elvivik.firefly.sdk.dsl.EventKind
import com.elvivik.firefly.sdk.dsl.PageType
import com.elvivik.firefly.sdk.service.EventBatchingBroadcastReceiver

class LifecycleListener(private val preferences: FireflyPreferences,
                        private val context: Context) : LifecycleObserver {

    @OnLifecycleEvent(ON_START)
    fun onMoveToForeground() {
        preferences.setAppInForeground(true)
    }

    @OnLifecycleEvent(ON_STOP)
    fun onMoveToBackground() {
        preferences.setAppInForeground(false)
        FireflyManager.getEventManagers().map { it.value }.forEach {
            // A manager whose state is a protected page gets a screen-load event, which is queued
            // before that manager's send request below.
            if (it.state is PageType.ProtectedPage) {
                it.addEvent(EventKind.ScreenLoad())
            }
            // The safe call skips the send when no pending intent is created, so nothing is sent
            // for that manager.
            EventBatchingBroadcastReceiver.createPendingIntent(context, it.avroEventManager, forceSend = true)?.send()
        }
    }
}
