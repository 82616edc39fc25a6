/*
 * Lists the three review kinds: positive, neutral and negative.
 */
package com.elvivik.gram.model.product

enum class ReviewType {
    POSITIVE, NEUTRAL, NEGATIVE
}
