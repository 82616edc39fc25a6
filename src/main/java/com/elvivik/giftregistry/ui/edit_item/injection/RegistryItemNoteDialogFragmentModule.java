/*
 * Declares the Dagger subcomponent that injects a RegistryItemNoteDialogFragment; the abstract
 * outer class only wraps this interface.
 */
package com.elvivik.giftregistry.ui.edit_item.injection;

import com.elvivik.giftregistry.ui.edit_item.RegistryItemNoteDialogFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

public abstract class RegistryItemNoteDialogFragmentModule {

    @Subcomponent
    public interface RegistryItemNoteDialogFragmentSubcomponent extends AndroidInjector<RegistryItemNoteDialogFragment> {

        /**
         * The builder is seeded with the dialog fragment instance through AndroidInjector.Builder
         * before build.
         */
        @Subcomponent.Builder
        public abstract static class Builder extends AndroidInjector.Builder<RegistryItemNoteDialogFragment> {}
    }
}
