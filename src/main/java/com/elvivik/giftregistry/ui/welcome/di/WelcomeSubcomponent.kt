/*
 * Dagger subcomponent whose builder creates the injector that dagger-android uses for
 * WelcomeFragment.
 */
package com.elvivik.giftregistry.ui.welcome.di

import com.elvivik.giftregistry.ui.welcome.WelcomeFragment
import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface WelcomeSubcomponent : AndroidInjector<WelcomeFragment> {

  @Subcomponent.Builder
  abstract class Builder : AndroidInjector.Builder<WelcomeFragment>()
}
