/*
 * Decides whether a scanned barcode belongs to a product, either by an exact UPC match or by a
 * DPCI carried after a "49" prefix.
 */
package com.elvivik.giftregistry.data.request

import com.elvivik.gram.model.product.ProductDetail

object BarcodeMatcher {
    fun matches(
        detail: ProductDetail,
        barcode: String
    ) = matchesUpc(detail, barcode) || matchesDpci(detail, barcode)

    private fun matchesUpc(
        detail: ProductDetail,
        barcode: String
    ) = detail.upc == barcode

    // Barcodes starting with "49" carry the DPCI between the prefix and the last character.
    private fun matchesDpci(
        detail: ProductDetail,
        barcode: String
    ): Boolean = if (barcode.startsWith("49")) {
        // For example, "49123456789" yields "12345678", which matches a DPCI of "123-45-678" once
        // its dashes are removed.
        val dpci = barcode.substring(2, barcode.length - 1)
        detail.dpci?.replace("-", "") == dpci
    } else {
        false
    }
}
