/*
 * Declares the Dagger subcomponent that injects a FacetSelectionFragment; the abstract outer class
 * holds nothing else.
 */
package com.elvivik.giftregistry.ui.filter.injection;

import com.elvivik.giftregistry.ui.filter.facet.FacetSelectionFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

public abstract class FacetSelectionFragmentModule {

    @Subcomponent
    public interface FacetSelectionFragmentSubcomponent extends AndroidInjector<FacetSelectionFragment> {

        /**
         * The builder takes the fragment instance through AndroidInjector.Builder before build.
         */
        @Subcomponent.Builder
        public abstract static class Builder extends AndroidInjector.Builder<FacetSelectionFragment> {}
    }
}
