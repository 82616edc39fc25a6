/*
 * Holds one non-null message; PriceInfoContainer keeps an optional list of these.
 */
package com.elvivik.gram.api.redsky.response.pdp

data class Eyebrow(val message: String)
