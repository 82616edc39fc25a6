/*
 * Builds a Registrant from a registry-detail recipient, copying names, role and type directly. The
 * invite email is null when no invite details exist, and the address goes through
 * ShippingAddressTransformer.
 */
package com.elvivik.gram.model.grws.transformers

import com.elvivik.gram.api.grws.response.registrydetail.RecipientInfoResponse
import com.elvivik.gram.model.grws.Registrant

object RecipientInfoTransformer {

    fun transform(from: RecipientInfoResponse): Registrant {
        return Registrant(
            from.first_name,
            from.last_name,
            from.role,
            from.recipient_type,
            from.other_registrant_invite_details?.invite_email_address,
            ShippingAddressTransformer.transform(from.shipping_address)
        )
    }
}
