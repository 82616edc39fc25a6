package com.elvivik.giftregistry.validation

import java.util.regex.Pattern

/**
 * The whole text must match the pattern; null fails.
 */
class PatternValidator(private val pattern: Pattern) {
    fun isValid(text: CharSequence?) = text?.let { pattern.matcher(it).matches() } ?: false
}
