/*
 * Holds a five-part postal address; only line2 may be null.
 */
package com.elvivik.giftregistry.data.model

class PostalAddress(
    val line1: CharSequence,
    val line2: CharSequence?,
    val city: CharSequence,
    val state: CharSequence,
    val zip: CharSequence
)
