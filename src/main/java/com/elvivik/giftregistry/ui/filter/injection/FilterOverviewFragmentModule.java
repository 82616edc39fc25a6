/*
 * Declares the Dagger subcomponent that injects a FilterOverviewFragment; the abstract outer class
 * holds nothing else.
 */
package com.elvivik.giftregistry.ui.filter.injection;

import com.elvivik.giftregistry.ui.filter.overview.FilterOverviewFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

public abstract class FilterOverviewFragmentModule {

    @Subcomponent
    public interface FilterOverviewFragmentSubcomponent extends AndroidInjector<FilterOverviewFragment> {

        /**
         * The builder takes the fragment instance through AndroidInjector.Builder before build.
         */
        @Subcomponent.Builder
        public abstract static class Builder extends AndroidInjector.Builder<FilterOverviewFragment> {}
    }
}
