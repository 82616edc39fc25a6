/*
 * Lets Dagger supply the filter drawer fragment wherever a FilterNavigator is required, returning
 * the same instance it was given.
 */
package com.elvivik.giftregistry.ui.filter.injection

import com.elvivik.giftregistry.ui.filter.FilterDrawerFragment
import com.elvivik.giftregistry.ui.filter.FilterNavigator
import dagger.Module
import dagger.Provides

/**
 * Dagger provider for a basic filter drawer.
 */
@Module
class FilterDrawerProvider {
    @Provides
    fun asFilterDrawer(drawerFragment: FilterDrawerFragment): FilterNavigator = drawerFragment
}
