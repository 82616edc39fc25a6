/*
 * Has no modules of its own, so ChooseShippingAddressFragment's injected members come from the
 * enclosing graph.
 */
package com.elvivik.giftregistry.ui.shipping_address.injection

import com.elvivik.giftregistry.ui.shipping_address.ChooseShippingAddressFragment
import dagger.Subcomponent
import dagger.android.AndroidInjector

/**
 * Dagger subcomponent that injects ChooseShippingAddressFragment through AndroidInjector.
 */
@Subcomponent
interface ChooseShippingAddressSubcomponent : AndroidInjector<ChooseShippingAddressFragment> {

  /**
   * dagger.android seeds this builder with the fragment instance, then builds the subcomponent
   * that injects it.
   */
  @Subcomponent.Builder
  abstract class Builder : AndroidInjector.Builder<ChooseShippingAddressFragment>()
}
