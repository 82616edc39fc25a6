/*
 * Two fixed surface values, each an enum singleton with a stable ordinal.
 */
package com.elvivik.giftregistry.ui.registry.home

enum class AppSurface {
    FLAGSHIP_APP, TARGET_WEB
}
