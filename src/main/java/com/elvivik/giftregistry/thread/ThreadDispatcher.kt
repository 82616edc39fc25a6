package com.elvivik.giftregistry.thread

abstract class ThreadDispatcher {
    /**
     * On the main thread the runnable runs inline and finishes before this returns; otherwise it
     * is queued.
     */
    fun runOnMainThread(runnable: Runnable) {
        if (isMainThread()) {
            runnable.run()
        } else {
            post(runnable)
        }
    }

    /**
     * Executes the given runnable asynchronously.
     */
    abstract fun execute(runnable: Runnable)

    /**
     * Posts the given runnable to be run asynchronously on the main thread.
     */
    abstract fun post(runnable: Runnable)

    /**
     * @return true if and only if the current thread is the main thread, false otherwise
     */
    abstract fun isMainThread(): Boolean
}
