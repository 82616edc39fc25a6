/*
 * Declares the Dagger subcomponent that injects a RegistryEditItemFragment; the abstract outer
 * class only wraps this interface.
 */
package com.elvivik.giftregistry.ui.edit_item.injection;

import com.elvivik.giftregistry.ui.edit_item.RegistryEditItemFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

public abstract class RegistryEditItemFragmentModule {

    @Subcomponent
    public interface RegistryEditItemFragmentSubcomponent extends AndroidInjector<RegistryEditItemFragment> {

        /**
         * The builder is seeded with the fragment instance through AndroidInjector.Builder before
         * build.
         */
        @Subcomponent.Builder
        public abstract static class Builder extends AndroidInjector.Builder<RegistryEditItemFragment> {}
    }
}
