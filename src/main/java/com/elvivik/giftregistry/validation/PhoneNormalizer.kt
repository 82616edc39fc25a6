/*
 * Converts a phone string into a normalized form for validation.
 */
package com.elvivik.giftregistry.validation

interface PhoneNormalizer {
    fun normalize(phone: String): String
}
