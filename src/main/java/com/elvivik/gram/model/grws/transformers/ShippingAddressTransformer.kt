/*
 * Copies a shipping address response field by field into a ShippingAddress.
 */
package com.elvivik.gram.model.grws.transformers

import com.elvivik.gram.api.grws.response.registrydetail.ShippingAddressResponse
import com.elvivik.gram.model.grws.ShippingAddress

object ShippingAddressTransformer {

    /**
     * from?.run returns null for a null response instead of building an empty address.
     */
    fun transform(from: ShippingAddressResponse?): ShippingAddress? = from?.run {
        ShippingAddress(
            city = city,
            state = state,
            country = country,
            addressId = address_id,
            firstName = first_name,
            lastName = last_name,
            addressLine1 = address_line1,
            addressLine2 = address_line2,
            zipCode = zip_code,
            avsCode = avs_code
        )
    }
}
