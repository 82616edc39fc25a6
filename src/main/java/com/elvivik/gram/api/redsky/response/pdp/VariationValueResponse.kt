/*
 * Holds up to two variation dimension values, each of which may be null.
 */
package com.elvivik.gram.api.redsky.response.pdp

data class VariationValueResponse(
    val dimension1: String?,
    val dimension2: String?
)
