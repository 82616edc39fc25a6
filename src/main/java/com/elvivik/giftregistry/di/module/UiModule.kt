package com.elvivik.giftregistry.di.module

import com.elvivik.giftregistry.glide.AppInitializer
import com.elvivik.giftregistry.glide.FabricInitializer
import com.elvivik.giftregistry.ui.binding.BindingFactory

/**
 * Each call returns a fresh FabricInitializer; BindingFactory is the shared default.
 */
class UiModule {

    fun provideMessageRepository(): AppInitializer {
        return FabricInitializer()
    }

    fun provideUiRouter(): BindingFactory {
        // The factory's shared default instance, not a constructor.
        return BindingFactory.defaultFactory
    }

}
