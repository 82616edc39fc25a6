/*
 * Declares the Dagger subcomponent that injects a GiftGuideFragment; the abstract outer class
 * holds nothing else.
 */
package com.elvivik.giftregistry.ui.gift_guide.injection;

import com.elvivik.giftregistry.ui.gift_guide.GiftGuideFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

public abstract class GiftGuideFragmentModule {

    @Subcomponent
    public interface GiftGuideFragmentSubcomponent extends AndroidInjector<GiftGuideFragment> {

        /**
         * The builder takes the fragment instance through AndroidInjector.Builder before build.
         */
        @Subcomponent.Builder
        public abstract static class Builder extends AndroidInjector.Builder<GiftGuideFragment> {}
    }
}
