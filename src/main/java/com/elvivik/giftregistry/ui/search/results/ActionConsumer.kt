/*
 * Wraps a Kotlin function as an RxJava Consumer, forwarding each accepted value to it.
 */
package com.elvivik.giftregistry.ui.search.results

import io.reactivex.functions.Consumer

internal class ActionConsumer<T>(private val action: (T) -> Unit) : Consumer<T> {
    override fun accept(value: T) {
        action(value)
    }
}
