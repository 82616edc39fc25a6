/*
 * Holds the display text for one address card. It can be built from three different sources
 * through secondary constructors, and each of them delegates to the private primary constructor.
 * Every source joins the first and last name with a space and joins city, state and zip with
 * spaces. Each source wraps its optional callback in its own listener class. When no callback is
 * given, clickListener stays null.
 */
package com.elvivik.giftregistry.ui.shipping_address

import android.text.SpannableStringBuilder
import android.view.View
import com.elvivik.giftregistry.data.model.PostalAddress
import com.elvivik.gram.api.gam.request.AddressRequest
import com.elvivik.gram.api.gam.response.ProfileAddress

class AddressDisplayModel private constructor(
    val fullName: CharSequence,
    val addressLine1: CharSequence?,
    val addressLine2: CharSequence?,
    val cityStateZip: CharSequence,
    val editable: Boolean,
    val clickListener: View.OnClickListener?
) {
    /**
     * True only when addressLine2 is non-null and holds a non-whitespace character, so null, ""
     * and "  " all give false.
     */
    val hasAddressLine2: Boolean = addressLine2?.isNotBlank() == true

    /**
     * editable and onClick have defaults here, so a bare request builds a read-only card with no
     * listener.
     */
    constructor(
        request: AddressRequest,
        editable: Boolean = false,
        onClick: (() -> Unit)? = null
    ) : this(
        fullName = "${request.firstName} ${request.lastName}",
        addressLine1 = request.addressLine1,
        addressLine2 = request.addressLine2,
        cityStateZip = "${request.city} ${request.state} ${request.zipCode}",
        editable = editable,
        clickListener = onClick?.let { AddressRequestClickListener(it) }
    )

    constructor(
        address: ProfileAddress,
        editable: Boolean,
        onClick: (() -> Unit)?
    ) : this(
        fullName = "${address.firstName} ${address.lastName}",
        addressLine1 = address.addressLine1,
        addressLine2 = address.addressLine2,
        cityStateZip = "${address.city} ${address.state} ${address.zipCode}",
        editable = editable,
        clickListener = onClick?.let { ProfileAddressClickListener(it) }
    )

    /**
     * Takes the name from the request but the street lines, city, state and zip from the postal
     * address, with the city line built in a SpannableStringBuilder.
     */
    constructor(
        request: AddressRequest,
        address: PostalAddress,
        editable: Boolean,
        onClick: (() -> Unit)?
    ) : this(
        fullName = "${request.firstName} ${request.lastName}",
        addressLine1 = address.line1,
        addressLine2 = address.line2,
        cityStateZip = SpannableStringBuilder()
            .append(address.city).append(" ")
            .append(address.state).append(" ")
            .append(address.zip),
        editable = editable,
        clickListener = onClick?.let { AddressDetailsClickListener(it) }
    )
}
