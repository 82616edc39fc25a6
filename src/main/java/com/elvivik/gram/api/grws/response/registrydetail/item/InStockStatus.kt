/*
 * Wraps a single Eyebrow value, which is taken from another package.
 */
package com.elvivik.gram.api.grws.response.registrydetail.item

import com.elvivik.gram.api.redsky.response.pdp.Eyebrow

data class InStockStatus(
    val eyebrows: Eyebrow
)
