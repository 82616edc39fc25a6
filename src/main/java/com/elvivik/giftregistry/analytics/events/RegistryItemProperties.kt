/*
 * Builds the item attributes shared by the item events, as a mutable map that callers can extend
 * or trim.
 */
package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.extensions.toPriceModel
import com.elvivik.gram.model.grws.RegistryItem

object RegistryItemProperties {
  fun buildProperties(registryItem: RegistryItem, inStore: Boolean): MutableMap<String, String> {
    // A null DPCI becomes an empty string so every value stays a String. The category is
    // capitalized, so "kitchen" becomes "Kitchen".
    val itemProperties = mutableMapOf("Category" to registryItem.category.capitalize(),
      "Item Name" to registryItem.description, "Item DPCI" to (registryItem.dpci ?: ""))
    // Price and TCIN only exist for items sold by the store
    if (!registryItem.isExternalItem) {
      itemProperties["Price"] = registryItem.toPriceModel(inStore).text
      // A null TCIN leaves the key out instead of storing an empty value.
      registryItem.tcin?.let {
        itemProperties["Item TCIN"] = it
      }
    }
    return itemProperties
  }
}
