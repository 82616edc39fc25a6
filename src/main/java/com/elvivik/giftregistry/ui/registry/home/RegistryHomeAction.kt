/*
 * Enumerates two home actions: viewing a registry online and finding a registry.
 */
package com.elvivik.giftregistry.ui.registry.home

enum class RegistryHomeAction {
    VIEW_REGISTRY_ONLINE,
    FIND_REGISTRY
}
