/*
 * Event property that labels the viewer's registry role.
 */
package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.event.EventProperty
import com.elvivik.gram.model.grws.LoggedInRole

class OwnershipProperty(private val ownership: LoggedInRole?) : EventProperty {
    override val name: String
        get() = "Ownership"

    /**
     * Null, or any role other than primary or co-registrant, gives an empty value.
     */
    override val value: String
        get() = when (ownership) {
            LoggedInRole.PRIMARY_REG -> "Registrant"
            LoggedInRole.CO_REG -> "Co-registrant"
            else -> ""
        }
}
