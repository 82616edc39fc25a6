/*
 * Turns an EventDateModel's date changes into a shared stream of whether that date lies after
 * today.
 */
package com.elvivik.giftregistry.ui.event_details.detail

import com.elvivik.giftregistry.extensions.toFlowable
import io.reactivex.Flowable
import io.reactivex.functions.Predicate
import org.threeten.bp.LocalDate

class DateValidationViewModel(eventDateModel: EventDateModel) {

    // Passes only change events with the data binding id 59, raised when the date changes
    private object Code59Predicate : Predicate<Int> {
        override fun test(id: Int) = id == 59
    }

    fun isAfterToday(date: LocalDate) = date.isAfter(LocalDate.now())

    /**
     * fromCallable checks the date when a subscription starts, so a subscriber first gets the
     * current answer; replay(1).refCount() shares one upstream and replays the last result, e.g.
     * tomorrow gives true, today false.
     */
    val dateValidStream: Flowable<Boolean> = eventDateModel.toFlowable()
        .filter(Code59Predicate)
        .map { isAfterToday(eventDateModel.date) }
        .startWith(Flowable.fromCallable { isAfterToday(eventDateModel.date) })
        .replay(1)
        .refCount()
}
