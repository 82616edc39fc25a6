/*
 * Declares the Dagger subcomponent that injects an EditExternalItemFragment; the abstract outer
 * class only wraps this interface.
 */
package com.elvivik.giftregistry.ui.edit_item.injection;

import com.elvivik.giftregistry.ui.edit_item.external.EditExternalItemFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

public abstract class EditExternalItemFragmentModule {

    /**
     * Extending AndroidInjector gives this subcomponent one inject method for the fragment.
     */
    @Subcomponent
    public interface EditExternalItemFragmentSubcomponent extends AndroidInjector<EditExternalItemFragment> {

        @Subcomponent.Builder
        public abstract static class Builder extends AndroidInjector.Builder<EditExternalItemFragment> {}
    }
}
