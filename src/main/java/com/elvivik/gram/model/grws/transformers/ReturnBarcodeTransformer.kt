/*
 * Builds a ReturnBarcode from the barcode and its purchased and returned items, and turns a null
 * item list into an empty one.
 */
package com.elvivik.gram.model.grws.transformers

import com.elvivik.gram.api.grws.response.registrydetail.ReturnBarcodeResponse
import com.elvivik.gram.model.grws.ReturnBarcode

object ReturnBarcodeTransformer {

    fun transform(from: ReturnBarcodeResponse): ReturnBarcode = with(from) {
        // A new RegistryItemTransformer with no group gifts is built for each item, so every
        // eGifterItem here is null.
        ReturnBarcode(
            barcode, purchased_items?.map { RegistryItemTransformer().transform(it) } ?: emptyList(),
            returned_items?.map { RegistryItemTransformer().transform(it) } ?: emptyList()
        )
    }
}
