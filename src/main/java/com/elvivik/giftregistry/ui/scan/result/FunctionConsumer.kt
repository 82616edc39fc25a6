package com.elvivik.giftregistry.ui.scan.result

import io.reactivex.functions.Consumer

/**
 * Simple [Consumer] implementation that wraps
 * a given function, and calls it on [accept].
 */
internal class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {

    /**
     * Lets a Kotlin lambda be passed wherever RxJava expects a Consumer.
     */
    override fun accept(t: T) = function(t)
}
