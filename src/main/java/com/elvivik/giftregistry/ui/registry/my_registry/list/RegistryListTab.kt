/*
 * Lists the three tabs of the registry item list.
 */
package com.elvivik.giftregistry.ui.registry.my_registry.list

enum class RegistryListTab {
    ITEMS,
    PURCHASED,
    MOST_WANTED
}
