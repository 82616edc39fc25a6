/*
 * Has no modules of its own, so ShippingAddressListFragment's injected members come from the
 * enclosing graph.
 */
package com.elvivik.giftregistry.ui.shipping_address.injection

import com.elvivik.giftregistry.ui.shipping_address.list.ShippingAddressListFragment
import dagger.Subcomponent
import dagger.android.AndroidInjector

/**
 * Dagger subcomponent that injects ShippingAddressListFragment through AndroidInjector.
 */
@Subcomponent
interface ShippingAddressListSubcomponent : AndroidInjector<ShippingAddressListFragment> {

  /**
   * dagger.android seeds this builder with the list fragment, then builds the subcomponent that
   * injects it.
   */
  @Subcomponent.Builder
  abstract class Builder : AndroidInjector.Builder<ShippingAddressListFragment>()
}
