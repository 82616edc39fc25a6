/*
 * Sealed set of row types for the registry list: a category header with its text, a registry
 * product, or a honeyfund item, which the adapter switches on.
 */
package com.elvivik.giftregistry.ui.registry.my_registry.list

import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.gram.model.externalitem.ExternalItem
import com.elvivik.gram.model.grws.RegistryItem

internal sealed class RegistryListItem {
    data class Category(val name: ResourceText) : RegistryListItem()
    data class Product(val product: RegistryItem) : RegistryListItem()
    data class Honeyfund(val honeyfund: ExternalItem.Honeyfund) : RegistryListItem()
}
