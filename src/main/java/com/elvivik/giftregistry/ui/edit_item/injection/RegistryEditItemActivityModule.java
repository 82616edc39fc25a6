/*
 * Declares the Dagger subcomponent that injects a RegistryEditItemActivity; the abstract outer
 * class only wraps this interface.
 */
package com.elvivik.giftregistry.ui.edit_item.injection;

import com.elvivik.giftregistry.ui.edit_item.RegistryEditItemActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

public abstract class RegistryEditItemActivityModule {

    /**
     * Extending AndroidInjector gives this subcomponent one inject method for the activity.
     */
    @Subcomponent
    public interface RegistryEditItemActivitySubcomponent extends AndroidInjector<RegistryEditItemActivity> {

        @Subcomponent.Builder
        public abstract static class Builder extends AndroidInjector.Builder<RegistryEditItemActivity> {}
    }
}
