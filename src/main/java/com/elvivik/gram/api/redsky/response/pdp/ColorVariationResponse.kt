/*
 * Holds one non-null swatch image string for a color variation.
 */
package com.elvivik.gram.api.redsky.response.pdp

data class ColorVariationResponse(val swatchImage: String)
