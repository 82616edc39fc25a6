/*
 * Event property that names why a registry is being viewed.
 */
package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.event.EventProperty
import com.elvivik.giftregistry.ui.registry.home.RegistryAction

class ReasonToViewProperty(private val reason: RegistryAction) : EventProperty {
    override val name: String
        get() = "Reason to View"

    override val value: String
        get() = when (reason) {
            RegistryAction.MANAGE_REGISTRY -> "Manage Registry"
            RegistryAction.SHOP_REGISTRY -> "Shop Registry"
        }
}
