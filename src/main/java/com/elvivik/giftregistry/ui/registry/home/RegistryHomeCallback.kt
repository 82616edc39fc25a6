/*
 * Single callback, with no arguments, invoked when a home action happens.
 */
package com.elvivik.giftregistry.ui.registry.home

interface RegistryHomeCallback {
    fun onHomeAction()
}
