package com.elvivik.giftregistry.data.guest

import com.elvivik.giftregistry.data.interactor.GuestStorage
import com.elvivik.giftregistry.extensions.isAnonymous
import util.logging.Logger
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/**
 * Default implementation of [GuestProvider]. Maintains a subject of the latest [Guest] and notifies
 * subscribers to that subject. Any updates to the [Guest] will be saved to disk and published to its subscribers.
 *
 * On first access of [Guest], will load data from the file system
 */
class GuestProviderImpl(val diskStorage: GuestStorage) : GuestProvider {

    val guestSubject: BehaviorSubject<Guest> = BehaviorSubject.create()

    override fun observable(): Observable<Guest> {
        return guestSubject
    }

    override fun currentGuest(): Guest? {
        return guestSubject.value
    }

    override fun onGuestUpdated(guest: Guest) {
        Logger.log("Guest Updated: %s", guest)
        // Subscribers get the update before the disk write starts, so a failed save is only logged
        // and never reverts it.
        guestSubject.onNext(guest)

        // write to disk on background thread
        Completable.fromAction {
            diskStorage.saveGuest(guest)
        }.subscribeOn(Schedulers.io())
            .subscribe(
                { },
                { Logger.log(it, "Failed to save guest") }
            )
    }

    override fun ensureGuestLoaded(): Completable {
        // The disk read runs on whichever thread subscribes, since no scheduler is applied here.
        return Completable.fromAction {
            val currentGuest = currentGuest()

            // Disk is read only when isAnonymous holds for the held value, which may be null. A
            // non-anonymous guest already held is never replaced.
            if (currentGuest.isAnonymous) {
                val guestFromDisk = diskStorage.loadGuest()

                if (guestFromDisk != null) {
                    guestSubject.onNext(guestFromDisk)
                }
            }
        }
    }

    override fun loadCurrentGuestOrAnonymous(): Single<Guest> {
        return ensureGuestLoaded()
            .toSingle {
                // Reached only after the load step, so the fallback means disk also had no guest.
                currentGuest() ?: AnonymousGuest.INSTANCE
            }
    }
}
