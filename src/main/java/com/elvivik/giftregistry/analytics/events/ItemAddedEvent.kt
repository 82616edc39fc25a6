package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.analytics.properties.AddMethodProperty
import com.elvivik.giftregistry.analytics.properties.ItemQuantityProperty
import com.elvivik.giftregistry.analytics.properties.RoleProperty
import com.elvivik.giftregistry.analytics.properties.ScreenTypeProperty
import com.elvivik.giftregistry.event.EventData
import com.elvivik.gram.model.grws.RegistryItem

/**
 * The user added an item to a registry.
 *
 * @param registryItem The registry item that was added
 * @param addMethod The method used to add the item
 * @param screenType The screen where the command originated
 * @param inStore Whether the in-store price is reported
 * @param itemQuantity The number of items that was added
 */
class ItemAddedEvent(
        val registryItem: RegistryItem,
        val addMethod: AddMethodProperty,
        val screenType: ScreenTypeProperty,
        val inStore: Boolean,
        val itemQuantity: ItemQuantityProperty,
        private val role: RoleProperty
) : EventData {

    override fun getName() = "Item Added to Registry"

    override fun getAttributes(): Map<String, Any> {
        // The map returned here must be mutable for the puts below. Each property's name is its
        // key, so a put replaces any built entry with the same key.
        val map = RegistryItemProperties.buildProperties(registryItem, inStore)
        // The four puts run in order, so if two of these properties share a name, the later one
        // wins.
        map[itemQuantity.name] = itemQuantity.value
        map[screenType.name] = screenType.value
        map[addMethod.name] = addMethod.value
        map[role.name] = role.value
        return map
    }
}
