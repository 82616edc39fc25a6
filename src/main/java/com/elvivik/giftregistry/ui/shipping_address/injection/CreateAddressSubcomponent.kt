/*
 * Has no modules of its own, so CreateAddressFragment's members resolve from the enclosing graph.
 */
package com.elvivik.giftregistry.ui.shipping_address.injection

import com.elvivik.giftregistry.ui.shipping_address.create.CreateAddressFragment
import dagger.Subcomponent
import dagger.android.AndroidInjector

/**
 * Dagger subcomponent that injects CreateAddressFragment through AndroidInjector.
 */
@Subcomponent
interface CreateAddressSubcomponent : AndroidInjector<CreateAddressFragment> {

  /**
   * Seeded with the fragment instance before build, as AndroidInjector.Builder expects.
   */
  @Subcomponent.Builder
  abstract class Builder : AndroidInjector.Builder<CreateAddressFragment>()
}
