/*
 * Checks an email against a given pattern; null is invalid.
 */
package com.elvivik.giftregistry.validation

import java.util.regex.Pattern

class EmailPatternValidator(private val emailPattern: Pattern) {
    fun isValid(email: String?) = email?.let { emailPattern.matcher(it).matches() } ?: false
}
