/*
 * Names two registry flows: creating a registry, changing shipping.
 */
package com.elvivik.giftregistry.ui.registry

enum class RegistryAction {
    CREATE_REGISTRY,
    CHANGE_SHIPPING
}
