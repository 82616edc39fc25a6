/*
 * Declares the Dagger subcomponent that injects a SortSelectionFragment; the abstract outer class
 * holds nothing else.
 */
package com.elvivik.giftregistry.ui.filter.injection;

import com.elvivik.giftregistry.ui.filter.sort.SortSelectionFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

public abstract class SortSelectionFragmentModule {

    @Subcomponent
    public interface SortSelectionFragmentSubcomponent extends AndroidInjector<SortSelectionFragment> {

        /**
         * The builder takes the fragment instance through AndroidInjector.Builder before build.
         */
        @Subcomponent.Builder
        public abstract static class Builder extends AndroidInjector.Builder<SortSelectionFragment> {}
    }
}
