/*
 * Hot relay of feed positions: publish pushes an Int to current subscribers only, so nothing is
 * replayed to late observers.
 */
package com.elvivik.giftregistry.ui.registry.home.feed

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class FeedPositionRelay {
    private val positions = PublishSubject.create<Int>()

    fun publish(position: Int) {
        positions.onNext(position)
    }

    fun observePositions(): Observable<Int> =
        positions
}
