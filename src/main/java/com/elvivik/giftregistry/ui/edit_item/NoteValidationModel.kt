/*
 * Revalidates the note whenever binding id 193 changes on the model, and an initial result is
 * emitted through startWith. replay(1).autoConnect shares one upstream subscription and gives the
 * latest result to late subscribers.
 */
package com.elvivik.giftregistry.ui.edit_item

import com.elvivik.giftregistry.extensions.toFlowable
import com.elvivik.giftregistry.validation.NoteValidator
import io.reactivex.Flowable

class NoteValidationModel(val model: EditItemViewModel, val notesFieldValidator: NoteValidator) {

    // Only changes of the property with data-binding id 193 trigger a new validation.
    val noteValidation: Flowable<NoteValidator.NoteValidationResult> = model.toFlowable()
            .filter { id: Int -> id == 193 }
            .map { _: Int -> notesFieldValidator.validate(model.note) }
            .startWith(notesFieldValidator.validate(model.note))
            .replay(1)
            .autoConnect()

    /**
     * Returns true only for EMPTY or VALID, so INVALID_CHARACTERS yields false.
     */
    val saveEnabled: Flowable<Boolean> = noteValidation
            .map {
                NoteValidator.NoteValidationResult.EMPTY == it || NoteValidator.NoteValidationResult.VALID == it
            }
}
