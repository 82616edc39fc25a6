/*
 * Accepts text whose length lies in the inclusive range; null fails.
 */
package com.elvivik.giftregistry.validation

open class LengthValidator(private val minLength: Int, private val maxLength: Int) {
    fun isValid(text: CharSequence?) = text?.let { it.length in minLength..maxLength } ?: false
}
