/*
 * Validates the first and last name fields of an EventNameViewModel as two streams, each triggered
 * by its own property change id and seeded with the field's current result. bothValid combines
 * them into one flag that is true only when both results are VALID. Each field stream is replayed
 * and reference counted, so bothValid and direct subscribers share its upstream while subscribed.
 */
package com.elvivik.giftregistry.ui.event_details.detail

import com.elvivik.giftregistry.extensions.toFlowable
import com.elvivik.giftregistry.validation.TextValidator
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Predicate

open class NameValidation(
        val model: EventNameViewModel,
        private val nameFieldValidator: TextValidator) {

    val firstValid: Flowable<TextValidator.TextValidationResult> = model.toFlowable()
            .filter(FirstPropertyFilter)
            .map { _ -> validate(model.firstName) }
            .startWith(validate(model.firstName))
            .replay(1)
            .refCount()

    val lastValid: Flowable<TextValidator.TextValidationResult> = model.toFlowable()
            .filter(LastPropertyFilter)
            .map { _ -> validate(model.lastName) }
            .startWith(validate(model.lastName))
            .replay(1)
            .refCount()

    /**
     * combineLatest waits for both streams, which the startWith seeds satisfy on subscription; for
     * example VALID with any other result gives false.
     */
    open val bothValid: Flowable<Boolean> = Flowable.combineLatest(firstValid, lastValid, BothValidCombiner)

    fun validate(str: String?): TextValidator.TextValidationResult {
        // Null is passed straight to the validator, with no blank check as in NameLengthState.
        return nameFieldValidator.validate(str)
    }

    private object FirstPropertyFilter : Predicate<Int> {
        override fun test(propertyId: Int): Boolean {
            // Data binding property id
            return propertyId == 80
        }
    }

    private object LastPropertyFilter : Predicate<Int> {
        override fun test(propertyId: Int): Boolean {
            // Data binding property id
            return propertyId == 139
        }
    }

    private object BothValidCombiner : BiFunction<TextValidator.TextValidationResult, TextValidator.TextValidationResult, Boolean> {
        override fun apply(t1: TextValidator.TextValidationResult, t2: TextValidator.TextValidationResult): Boolean {
            return t1 == TextValidator.TextValidationResult.VALID && t2 == TextValidator.TextValidationResult.VALID
        }
    }
}
