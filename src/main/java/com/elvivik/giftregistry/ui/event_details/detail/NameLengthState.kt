/*
 * Turns changes on an EventDetailsState into a stream of name length checks: change ids are
 * filtered down to the name's, each match re-reads model.name, and the current result is emitted
 * first.
 */
package com.elvivik.giftregistry.ui.event_details.detail

import com.elvivik.giftregistry.extensions.toFlowable
import com.elvivik.giftregistry.validation.LengthValidator
import io.reactivex.Flowable
import io.reactivex.functions.Predicate

open class NameLengthState(
        val model: EventDetailsState,
        private val lengthValidator: LengthValidator) {

    /**
     * replay(1).refCount() shares one upstream while subscribed and hands a late subscriber the
     * latest result.
     */
    val valid: Flowable<Boolean> = model.toFlowable()
            .filter(NamePropertyFilter)
            .map { _ -> isLengthValid(model.name) }
            .startWith(isLengthValid(model.name))
            .replay(1)
            .refCount()

    fun isLengthValid(str: String?): Boolean {
        // Null, empty or whitespace-only names fail before the validator is consulted.
        return !str.isNullOrBlank() && lengthValidator.isValid(str)
    }

    private object NamePropertyFilter : Predicate<Int> {
        override fun test(propertyId: Int): Boolean {
            // Data binding property id of the name
            return propertyId == 82
        }
    }
}
