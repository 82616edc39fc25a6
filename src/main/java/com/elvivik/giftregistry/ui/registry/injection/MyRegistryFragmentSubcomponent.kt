/*
 * Dagger Android subcomponent that injects MyRegistryFragment; its abstract Builder is the base
 * Dagger builds the subcomponent from.
 */
package com.elvivik.giftregistry.ui.registry.injection

import com.elvivik.giftregistry.ui.registry.my_registry.MyRegistryFragment
import dagger.android.AndroidInjector

interface MyRegistryFragmentSubcomponent : AndroidInjector<MyRegistryFragment> {
    abstract class Builder : AndroidInjector.Builder<MyRegistryFragment>()
}
