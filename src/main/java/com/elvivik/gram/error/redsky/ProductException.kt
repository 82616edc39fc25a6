/*
 * Holds an error string that defaults to UNKNOWN; the companion constants list the known messages.
 */
package com.elvivik.gram.error.redsky

data class ProductException(val error: String = UNKNOWN) {

    companion object {
        const val UNKNOWN = "Unknown"
        const val NOT_FOUND = "Product Not Found"
        const val NON_RETAIL = "Non-Retail Product"
    }
}
