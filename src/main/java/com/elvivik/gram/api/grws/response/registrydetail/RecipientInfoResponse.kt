/*
 * Describes one recipient with a required id, first and last name, type and role; middle name,
 * shipping address, school name and invite details are optional and default to null.
 */
package com.elvivik.gram.api.grws.response.registrydetail

data class RecipientInfoResponse(
    val recipient_id: String,
    val first_name: String,
    val last_name: String,
    val middle_name: String? = null,
    val recipient_type: String,
    val role: String,
    val shipping_address: ShippingAddressResponse? = null,
    val school_name: String? = null,
    val other_registrant_invite_details: RegistrantInviteDetails? = null
) {

    /**
     * Holds only the invite email; a recipient without invite details leaves the parent field
     * null.
     */
    data class RegistrantInviteDetails(
        val invite_email_address: String
    )
}
