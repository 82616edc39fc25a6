/*
 * Internal to its module and has no modules of its own, so CurrentAddressFragment's members
 * resolve from the enclosing graph.
 */
package com.elvivik.giftregistry.ui.shipping_address.injection

import com.elvivik.giftregistry.ui.shipping_address.current.CurrentAddressFragment
import dagger.Subcomponent
import dagger.android.AndroidInjector

/**
 * Dagger subcomponent that injects CurrentAddressFragment through AndroidInjector.
 */
@Subcomponent
internal interface CurrentAddressSubcomponent : AndroidInjector<CurrentAddressFragment> {

  /**
   * Takes the fragment as its seed instance, then builds the injector for it.
   */
  @Subcomponent.Builder
  abstract class Builder : AndroidInjector.Builder<CurrentAddressFragment>()
}
