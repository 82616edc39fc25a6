package com.elvivik.giftregistry.ui.registry.my_registry.list

import io.reactivex.functions.Consumer

/** Represents an operation that accepts a single input argument and returns no result. */
public class FunctionConsumer<T>(
    private val function: (T) -> Unit) : Consumer<T> {
    /**
     * Lets a Kotlin lambda be passed wherever RxJava expects a Consumer.
     */
    override fun accept(value: T) {
        function(value)
    }
}
