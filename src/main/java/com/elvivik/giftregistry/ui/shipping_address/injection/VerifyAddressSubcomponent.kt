/*
 * Has no modules of its own, so VerifyAddressFragment's members resolve from the enclosing graph.
 */
package com.elvivik.giftregistry.ui.shipping_address.injection

import com.elvivik.giftregistry.ui.shipping_address.verify.VerifyAddressFragment
import dagger.Subcomponent
import dagger.android.AndroidInjector

/**
 * Dagger subcomponent that injects VerifyAddressFragment through AndroidInjector.
 */
@Subcomponent
interface VerifyAddressSubcomponent : AndroidInjector<VerifyAddressFragment> {

  /**
   * Seeded with the fragment instance before build, as AndroidInjector.Builder expects.
   */
  @Subcomponent.Builder
  abstract class Builder : AndroidInjector.Builder<VerifyAddressFragment>()
}
