/*
 * Android ThreadDispatcher that runs background work on a fixed two-thread pool and main-thread
 * work through a Handler on the main Looper.
 */
package com.elvivik.giftregistry.thread

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

class AppThreadDispatcher : ThreadDispatcher() {
    /**
     * Volatile so the unlocked null check sees a handler fully built by another thread.
     */
    @Volatile private var mainHandler: Handler? = null
    private val lock = Object()
    /**
     * At most two runnables run at once; further ones queue.
     */
    private val executor = Executors.newFixedThreadPool(2)

    override fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }

    override fun post(runnable: Runnable) {
        // Lazily creates the main-thread handler with double-checked locking
        if (mainHandler == null) {
            synchronized(lock, {
                if (mainHandler == null) {
                    mainHandler = Handler(Looper.getMainLooper())
                }
            })
        }

        // Non-null here, since the block above assigns it whenever it was null.
        mainHandler!!.post(runnable)
    }

    override fun isMainThread(): Boolean = Looper.getMainLooper().thread == Thread.currentThread()
}
