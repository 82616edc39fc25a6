/*
 * Holds a required first dimension, an optional second one and optional color entries keyed by
 * string.
 */
package com.elvivik.gram.api.redsky.response.pdp

data class VariationDimensionResponse(
    val dimension1: String,
    val dimension2: String?,
    val COLOR: Map<String, ColorVariationResponse>?
)
