package com.elvivik.giftregistry.ui.gift_guide

import io.reactivex.d.f

/**
 * Lets a method reference such as this::onRegistryDetail be passed where f is expected.
 */
internal class FunctionConsumer<T>(val function: (T) -> Unit) : f<T> {
    override fun accept(argument: T) = function(argument)
}
