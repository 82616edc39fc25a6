/*
 * Callbacks a registry screen implements for unavailable or cleared registries.
 */
package com.elvivik.giftregistry.ui.common.view

interface RegistryView {

    fun showRegistryUnavailable(isDeleted: Boolean)

    fun onCleared()
}
