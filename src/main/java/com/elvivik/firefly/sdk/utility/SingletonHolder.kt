/*
 * Creates one instance lazily with double-checked locking. The volatile field lets reads skip the
 * lock once the instance is set. The synchronized block runs the creator at most once and then
 * drops it, and later arguments are ignored.
 */
package com.elvivik.firefly.sdk.utility

open class SingletonHolder<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile
    private var instance: T? = null
    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }

        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator!!(arg)
                instance = created
                creator = null
                created
            }
        }
    }
}
