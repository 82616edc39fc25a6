/*
 * Dagger module that builds a new FilterStore on each injection, since the method is unscoped.
 */
package com.elvivik.giftregistry.ui.filter.injection

import com.elvivik.giftregistry.ui.filter.FilterStore
import dagger.Module
import dagger.Provides

/**
 * Dagger provider for a [FilterStore].
 */
@Module
class FilterPresenterProvider {
    @Provides
    fun providePresenter() = FilterStore()
}
