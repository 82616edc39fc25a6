package com.elvivik.giftregistry.ui.registry.home

/**
 * Receives the tap on the home header's action button.
 */
interface RegistryActionListener {
    fun onRegistryAction()
}
