/*
 * Dagger subcomponent whose builder creates the injector that dagger-android uses for
 * RegistryWebViewFragment.
 */
package com.elvivik.giftregistry.ui.web.di

import com.elvivik.giftregistry.ui.web.RegistryWebViewFragment
import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface RegistryWebViewSubcomponent : AndroidInjector<RegistryWebViewFragment> {

  @Subcomponent.Builder
  abstract class Builder : AndroidInjector.Builder<RegistryWebViewFragment>()
}
