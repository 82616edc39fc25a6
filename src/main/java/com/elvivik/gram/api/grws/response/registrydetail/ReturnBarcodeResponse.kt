/*
 * Pairs a barcode with its purchased and returned registry items; either list may be null.
 */
package com.elvivik.gram.api.grws.response.registrydetail

import com.elvivik.gram.api.grws.response.registrydetail.item.RegistryItemResponse

data class ReturnBarcodeResponse(
        val barcode: String,
        val purchased_items: List<RegistryItemResponse>?,
        val returned_items: List<RegistryItemResponse>?
)
