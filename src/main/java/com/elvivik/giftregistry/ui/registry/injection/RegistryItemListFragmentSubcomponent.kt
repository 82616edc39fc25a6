/*
 * Dagger Android subcomponent that injects RegistryItemListFragment; its abstract Builder is the
 * base Dagger builds the subcomponent from.
 */
package com.elvivik.giftregistry.ui.registry.injection

import com.elvivik.giftregistry.ui.registry.my_registry.list.RegistryItemListFragment
import dagger.android.AndroidInjector

interface RegistryItemListFragmentSubcomponent : AndroidInjector<RegistryItemListFragment> {
    abstract class Builder : AndroidInjector.Builder<RegistryItemListFragment>()
}
