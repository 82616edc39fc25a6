/*
 * Validates registry form fields one at a time, each returning the first rule it fails. Address,
 * city and zip check empty, then characters, then length, so a field with bad characters reports
 * INVALID_CHARACTERS even if it is also too long. Name has no pattern, and state only checks for
 * AddressItem.NONE. Phone is judged on its normalized form.
 */
package com.elvivik.giftregistry.validation

import com.elvivik.giftregistry.data.model.AddressItem

import java.util.regex.Pattern

class RegistryFormValidator(
        private val nameLengthValidator: LengthValidator,
        private val addressLineLengthValidator: LengthValidator,
        private val cityLengthValidator: LengthValidator,
        private val zipLengthValidator: LengthValidator,
        private val phoneLengthValidator: LengthValidator,
        private val phoneValidationHelper: PhoneNormalizer) {

    companion object {
        /**
         * Letters, digits, hyphen, space, apostrophe, period, # and comma: "12 Elm St." passes,
         * "12 Elm St!" fails.
         */
        private val addressPattern = Pattern.compile("[A-Za-z0-9- \'.#,]+")
        /**
         * Letters, hyphen, space and apostrophe only, so a city with digits fails.
         */
        private val cityPattern = Pattern.compile("[A-Za-z- \']+")
        /**
         * Digits only; a zip written with a hyphen counts as invalid characters.
         */
        private val zipPattern = Pattern.compile("[0-9]+")
        private val phonePattern = Pattern.compile("[0-9]+")
    }

    enum class RegistryValidationResult {
        VALID,
        INVALID_CHARACTERS,
        INVALID_LENGTH,
        EMPTY
    }

    fun validateName(name: CharSequence?): RegistryValidationResult {
        if (name.isNullOrEmpty()) return RegistryValidationResult.EMPTY
        // A name made only of whitespace counts as invalid characters
        if (name!!.isBlank()) return RegistryValidationResult.INVALID_CHARACTERS
        if (!nameLengthValidator.isValid(name)) return RegistryValidationResult.INVALID_LENGTH
        return RegistryValidationResult.VALID
    }

    fun validateAddressLine(addressLine: CharSequence?): RegistryValidationResult {
        if (addressLine.isNullOrEmpty()) return RegistryValidationResult.EMPTY
        if (!addressPattern.matcher(addressLine).matches()) return RegistryValidationResult.INVALID_CHARACTERS
        if (!addressLineLengthValidator.isValid(addressLine)) return RegistryValidationResult.INVALID_LENGTH
        return RegistryValidationResult.VALID
    }

    fun validateCity(city: CharSequence?): RegistryValidationResult {
        if (city.isNullOrEmpty()) return RegistryValidationResult.EMPTY
        if (!cityPattern.matcher(city).matches()) return RegistryValidationResult.INVALID_CHARACTERS
        if (!cityLengthValidator.isValid(city)) return RegistryValidationResult.INVALID_LENGTH
        return RegistryValidationResult.VALID
    }

    fun validateState(state: AddressItem): RegistryValidationResult {
        if (state == AddressItem.NONE) return RegistryValidationResult.EMPTY
        return RegistryValidationResult.VALID
    }

    fun validateZip(zip: CharSequence?): RegistryValidationResult {
        if (zip.isNullOrEmpty()) return RegistryValidationResult.EMPTY
        if (!zipPattern.matcher(zip).matches()) return RegistryValidationResult.INVALID_CHARACTERS
        if (!zipLengthValidator.isValid(zip)) return RegistryValidationResult.INVALID_LENGTH
        return RegistryValidationResult.VALID
    }

    fun validatePhone(phone: CharSequence?): RegistryValidationResult {
        // Input with no digit counts as EMPTY: "( ) -" returns EMPTY rather than
        // INVALID_CHARACTERS.
        if (phone == null || phone.none { it.isDigit() }) return RegistryValidationResult.EMPTY
        val normalizedPhoneNumber = phoneValidationHelper.normalize(phone.toString())

        return when {
            normalizedPhoneNumber.isEmpty() -> RegistryValidationResult.EMPTY
            // Length is measured after normalizing, so "(555) 010-0100" becomes "5550100100" and
            // is checked as 10 characters.
            !phoneLengthValidator.isValid(normalizedPhoneNumber) -> RegistryValidationResult.INVALID_LENGTH
            else -> RegistryValidationResult.VALID
        }
    }
}
