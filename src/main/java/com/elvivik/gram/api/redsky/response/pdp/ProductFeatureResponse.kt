/*
 * Holds one product feature as a required name and value pair.
 */
package com.elvivik.gram.api.redsky.response.pdp

data class ProductFeatureResponse(
    val name: String,
    val value: String
)
