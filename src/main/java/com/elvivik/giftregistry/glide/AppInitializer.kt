package com.elvivik.giftregistry.glide

import com.elvivik.giftregistry.RegistryApplication

/**
 * An initializer used to initialize 3rd Party Dependencies within the application
 *
 */
interface AppInitializer {

    /**
     * Initialize a 3rd Party dependency
     */
    fun initialize(application: RegistryApplication)
}
