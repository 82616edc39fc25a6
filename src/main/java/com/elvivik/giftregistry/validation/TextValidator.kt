/*
 * Validates text in this order: empty, length, then characters. A too-long value with bad
 * characters reports INVALID_LENGTH, which is the reverse of the address and city order in
 * RegistryFormValidator.
 */
package com.elvivik.giftregistry.validation

open class TextValidator(
        private val nameLengthValidator: LengthValidator,
        private val nameCharValidator: PatternValidator) {
    enum class TextValidationResult {
        VALID,
        INVALID_CHARACTERS,
        INVALID_LENGTH,
        EMPTY
    }

    /**
     * Only null or zero-length text is EMPTY; whitespace-only text goes on to the length and
     * pattern checks.
     */
    fun validate(text: CharSequence?): TextValidationResult {
        if (text.isNullOrEmpty()) return TextValidator.TextValidationResult.EMPTY
        if (!nameLengthValidator.isValid(text)) return TextValidator.TextValidationResult.INVALID_LENGTH
        if (!nameCharValidator.isValid(text)) return TextValidator.TextValidationResult.INVALID_CHARACTERS
        return TextValidator.TextValidationResult.VALID
    }
}
