/*
 * Logs every lifecycle event of each owner it observes as one info line made of the owner's simple
 * class name and the event name.
 */
package com.elvivik.giftregistry.logging

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent

import timber.log.Timber

class LifecycleLoggingObserver : LifecycleObserver {
    /**
     * ON_ANY makes the method receive both the owner and the event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onLifecycleEvent(source: LifecycleOwner, event: Lifecycle.Event) {
        Timber.i("${source::class.simpleName} ${event.name}")
    }
}
