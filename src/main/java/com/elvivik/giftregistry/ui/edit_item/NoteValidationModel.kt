package com.elvivik.giftregistry.ui.edit_item

import com.elvivik.giftregistry.extensions.propertyChangedEvents
import com.elvivik.giftregistry.validation.NoteValidator
import io.reactivex.f_2

class NoteValidationModel(val model: EditItemViewModel, val notesFieldValidator: NoteValidator) {

    // Only changes of the property with data-binding id 193 trigger a new validation.
    val noteValidation: f_2<NoteValidator.NoteValidationResult> = model.propertyChangedEvents()
            .a { id: Int -> id == 193 }
            .e { _: Int -> notesFieldValidator.validate(model.note) }
            .b(notesFieldValidator.validate(model.note))
            .b(1)
            .m()

    /**
     * Saving is allowed for an empty note as well as a valid one; every other result disables it.
     */
    val saveEnabled: f_2<Boolean> = noteValidation
            .e {
                NoteValidator.NoteValidationResult.EMPTY == it || NoteValidator.NoteValidationResult.VALID == it
            }
}
