/*
 * Keeps the latest screen state and filter selection in BehaviorSubjects, so each new observer
 * gets the most recent value at once, followed by later updates.
 */
package com.elvivik.giftregistry.ui.filter

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

/**
 * Holds the current filterable screen state and the selected FilterSortSet, and exposes
 * both as streams.
 */
class FilterStore {
    private val screenStateSubject = BehaviorSubject.create<FilterableScreenState>()
    private val filterSortSubject = BehaviorSubject.create<FilterSortSet>()

    fun publishState(state: FilterableScreenState) {
        screenStateSubject.onNext(state)
    }

    fun observeState(): Flowable<FilterableScreenState> {
        // LATEST keeps only the newest item when a subscriber falls behind.
        return screenStateSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    fun publishFilterSet(filterSortSet: FilterSortSet) {
        filterSortSubject.onNext(filterSortSet)
    }

    fun observeFilterSet(): Flowable<FilterSortSet> {
        return filterSortSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    fun getFilterSet(): FilterSortSet? {
        // Null until publishFilterSet has been called.
        return filterSortSubject.value
    }
}
