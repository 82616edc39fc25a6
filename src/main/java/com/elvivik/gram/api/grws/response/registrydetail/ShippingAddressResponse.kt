/*
 * Holds one shipping address and its recipient; only last_name and address_line2 may be null.
 */
package com.elvivik.gram.api.grws.response.registrydetail

data class ShippingAddressResponse(
    val city: String, val state: String, val country: String, val address_id: String, val first_name: String,
    val last_name: String?, val address_line1: String, val address_line2: String?, val zip_code: String,
    val avs_code: String
)
