/*
 * Two fixed registry actions, shop or manage, as enum constants.
 */
package com.elvivik.giftregistry.ui.registry.home

enum class RegistryAction {
    SHOP_REGISTRY, MANAGE_REGISTRY
}
