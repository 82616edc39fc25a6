/*
 * Runs a Single source after the guest load completes, but block() itself is called immediately,
 * before loading.
 */
@file:JvmName("GuestProviderKt")

package com.elvivik.giftregistry.data.guest

import io.reactivex.Single
import io.reactivex.SingleSource

fun <T> GuestProvider.ensureGuestLoadedThen(block: () -> SingleSource<T>): Single<T> {
    return ensureGuestLoaded()
        .andThen(block())
}
