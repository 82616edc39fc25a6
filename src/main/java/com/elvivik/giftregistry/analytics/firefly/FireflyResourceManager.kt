/*
 * Ties FireflyManager's subscriptions to a lifecycle owner: they are started on ON_START and
 * cleared on ON_STOP, so they run only while the owner is started.
 */
package com.elvivik.giftregistry.analytics.firefly

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent

class FireflyResourceManager(private val eventFactory: FireflyManager) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        eventFactory.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        eventFactory.stop()
    }
}
