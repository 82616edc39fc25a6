/*
 * Adapts a Kotlin function to an RxJava Consumer so it can subscribe to InStoreStatus updates.
 */
package com.elvivik.giftregistry.data.store

import com.elvivik.android.locus.InStoreStatus
import io.reactivex.functions.Consumer

internal class FunctionStoreStatusConsumer(private val action: (InStoreStatus) -> Unit) : Consumer<InStoreStatus> {
    override fun accept(t: InStoreStatus) = action(t)
}
