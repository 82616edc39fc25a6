/*
 * Turns changes to the model's name into validation results for the name screen. It validates the
 * current name at once and again on each name notification. The latest result is replayed to every
 * subscriber, and all subscribers share one upstream subscription.
 */
package com.elvivik.giftregistry.ui.create

import com.elvivik.giftregistry.extensions.toFlowable
import com.elvivik.giftregistry.validation.TextValidator
import com.elvivik.giftregistry.validation.TextValidator.TextValidationResult
import io.reactivex.Flowable

internal class NameValidationStream(
        val model: CreateNameModel,
        val nameFieldValidator: TextValidator) {

    // 82 is the binding id of the model's name property
    val validationState: Flowable<TextValidationResult> = model.toFlowable()
            .filter { id -> id == 82 }
            .map { _ -> nameFieldValidator.validate(model.name) }
            .startWith(nameFieldValidator.validate(model.name))
            .replay(1)
            .refCount()

    val nameValid = validationState.map { TextValidationResult.VALID == it }
}
