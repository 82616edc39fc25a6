/*
 * Holds a single ReturnBarcodeResponse in a field named registries, not a list.
 */
package com.elvivik.gram.api.grws.response.registrydetail

data class ReturnBarcodeResponseWrapper(val registries: ReturnBarcodeResponse)
