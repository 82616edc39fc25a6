package com.elvivik.giftregistry.di.module

import com.elvivik.giftregistry.glide.AppInitializer
import com.elvivik.giftregistry.glide.FabricInitializer
import com.elvivik.giftregistry.ui.binding.BindingFactory

/**
 * Each call returns a fresh FabricInitializer and BindingFactory.
 */
class UiModule {

    fun provideMessageRepository(): AppInitializer {
        return FabricInitializer()
    }

    fun provideUiRouter(): BindingFactory {
        // Built through the factory's create method, not a constructor.
        return BindingFactory.create()
    }

}
