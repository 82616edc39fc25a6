/*
 * Validates a note: null or empty first, then length, then angle brackets. A whitespace-only note
 * is not EMPTY and goes on to the length check.
 */
package com.elvivik.giftregistry.validation

class NoteValidator(
        private val noteLengthValidator: LengthValidator,
        private val notesInvalidCharValidator: AngleBracketValidator) {

    enum class NoteValidationResult {
        VALID,
        INVALID_CHARACTERS,
        INVALID_LENGTH,
        EMPTY
    }

    /**
     * With both checks failing, e.g. an overlong note containing "<", the result is
     * INVALID_LENGTH.
     */
    fun validate(noteText: CharSequence?): NoteValidationResult {
        if (noteText.isNullOrEmpty()) return NoteValidationResult.EMPTY
        if (!noteLengthValidator.isValid(noteText)) return NoteValidationResult.INVALID_LENGTH
        if (!notesInvalidCharValidator.isValid(noteText)) return NoteValidationResult.INVALID_CHARACTERS

        return NoteValidationResult.VALID
    }
}
