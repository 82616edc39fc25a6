/*
 * Adapts a Kotlin function into an RxJava Consumer, passing each accepted value straight to it.
 */
package com.elvivik.giftregistry.ui.registry.my_registry.list

import io.reactivex.functions.Consumer

/**
 * Internal counterpart of FunctionConsumer.
 */
internal class PackageFunctionConsumer<T>(
    private val function: (T) -> Unit
) : Consumer<T> {
    override fun accept(value: T) {
        function.invoke(value)
    }
}
