/*
 * Exposes the current guest as a stream and as a snapshot, accepts updates, and loads a stored
 * guest when needed.
 */
package com.elvivik.giftregistry.data.guest

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Provides the current [Guest]
 */
interface GuestProvider {
    fun observable(): Observable<Guest>
    fun currentGuest(): Guest?

    fun onGuestUpdated(guest: Guest)

    fun ensureGuestLoaded(): Completable
    fun loadCurrentGuestOrAnonymous(): Single<Guest>
}
