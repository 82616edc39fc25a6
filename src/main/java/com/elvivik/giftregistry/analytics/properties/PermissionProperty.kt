/*
 * Event property that reports a permission choice as "Allow" when granted and "Deny" otherwise.
 */
package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.event.EventProperty

class PermissionProperty(private val allowed: Boolean) : EventProperty {
    override val name: String
        get() = "Permission"

    override val value: String
        get() = if (allowed) "Allow" else "Deny"
}
