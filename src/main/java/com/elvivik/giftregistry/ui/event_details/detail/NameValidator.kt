/*
 * Validates a NameModel's name and exposes the result as a shared stream. The checks run in order
 * (empty, then allowed characters, then length), so the first failing check decides the result.
 * The stream starts with the result for the current name, re-validates each time the model reports
 * a name change, and replays the latest result to new subscribers.
 */
package com.elvivik.giftregistry.ui.event_details.detail

import com.elvivik.GuestRegistry.BR
import com.elvivik.giftregistry.extensions.toFlowable
import com.elvivik.giftregistry.validation.LengthValidator
import io.reactivex.Flowable
import java.util.regex.Pattern

open class NameValidator(
    val model: NameModel,
    private val lengthValidator: LengthValidator
) {
    enum class ValidationResult {
        VALID,
        INVALID_CHARACTERS,
        INVALID_LENGTH,
        EMPTY
    }

    /**
     * replay(1).refCount() shares one upstream subscription among all subscribers and hands the
     * last result to late subscribers. When every subscriber leaves, the upstream is dropped.
     */
    val validation: Flowable<ValidationResult> = model.toFlowable()
        .filter { it == BR.name }
        .map { validate(model.name) }
        .startWith(validate(model.name))
        .replay(1)
        .refCount()

    fun validate(name: String?): ValidationResult {
        return when {
            name.isNullOrEmpty() -> ValidationResult.EMPTY
            // The whole string must match. For example, "St. Mary's-2" passes, while "A&B" yields
            // INVALID_CHARACTERS before its length is ever checked.
            !pattern.matcher(name!!).matches() -> ValidationResult.INVALID_CHARACTERS
            !lengthValidator.isValid(name) -> ValidationResult.INVALID_LENGTH
            else -> ValidationResult.VALID
        }
    }

    companion object {
        private val pattern = Pattern.compile("[A-Za-z0-9- '.]+")
    }
}
