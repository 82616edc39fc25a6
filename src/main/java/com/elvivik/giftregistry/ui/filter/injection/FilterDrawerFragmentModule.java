/*
 * Declares the Dagger subcomponent that injects a FilterDrawerFragment; the abstract outer class
 * holds nothing else.
 */
package com.elvivik.giftregistry.ui.filter.injection;

import com.elvivik.giftregistry.ui.filter.FilterDrawerFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

public abstract class FilterDrawerFragmentModule {

    @Subcomponent
    public interface FilterDrawerFragmentSubcomponent extends AndroidInjector<FilterDrawerFragment> {

        /**
         * The builder takes the fragment instance through AndroidInjector.Builder before build.
         */
        @Subcomponent.Builder
        public abstract static class Builder extends AndroidInjector.Builder<FilterDrawerFragment> {}
    }
}
