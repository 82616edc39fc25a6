package com.elvivik.giftregistry.ui.gift_guide

import io.reactivex.functions.Consumer

/**
 * Lets a method reference such as this::onRegistryDetail be passed where a Consumer is expected.
 */
internal class FunctionConsumer<T>(val function: (T) -> Unit) : Consumer<T> {
    override fun accept(argument: T) = function(argument)
}
