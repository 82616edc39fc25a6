/*
 * Validates an email entered for someone else on the registry. Blank yields EMPTY, a pattern miss
 * yields INVALID_EMAIL, and an exact match with the signed-in guest's logon id yields
 * EMAIL_MATCHES_REGISTRANT.
 */
package com.elvivik.giftregistry.validation

import com.elvivik.giftregistry.data.guest.GuestProvider

class RegistrantEmailValidator(
        private val emailValidator: EmailPatternValidator,
        private val guestProvider: GuestProvider) {

    enum class EmailValidationResult {
        VALID,
        INVALID_EMAIL,
        EMAIL_MATCHES_REGISTRANT,
        EMPTY
    }

    fun validateEmail(email: String?): EmailValidationResult {
        if (email.isNullOrBlank()) return EmailValidationResult.EMPTY
        if (!emailValidator.isValid(email)) return EmailValidationResult.INVALID_EMAIL
        val registrant = guestProvider.currentGuest()?.guestProfile?.logonId
        // The match is exact and case-sensitive, and with no current guest the registrant is null,
        // so any well-formed email is VALID.
        if (registrant == email) return EmailValidationResult.EMAIL_MATCHES_REGISTRANT
        return EmailValidationResult.VALID
    }
}
