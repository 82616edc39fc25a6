/*
 * Declares the Dagger subcomponent that injects an EditRegistryFragment; the abstract outer class
 * holds nothing else.
 */
package com.elvivik.giftregistry.ui.edit_registry.injection;

import com.elvivik.giftregistry.ui.edit_registry.EditRegistryFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

public abstract class EditRegistryFragmentModule {

    @Subcomponent
    public interface EditRegistryFragmentSubcomponent extends AndroidInjector<EditRegistryFragment> {

        /**
         * The builder takes the fragment instance through AndroidInjector.Builder before build.
         */
        @Subcomponent.Builder
        public abstract static class Builder extends AndroidInjector.Builder<EditRegistryFragment> {}
    }
}
