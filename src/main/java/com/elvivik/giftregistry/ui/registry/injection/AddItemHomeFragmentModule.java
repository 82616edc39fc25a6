/*
 * Declares the Dagger Android injector subcomponent for AddItemHomeFragment. Its nested Builder
 * comes from AndroidInjector.Builder, which takes the fragment before the injector is built.
 */
package com.elvivik.giftregistry.ui.registry.injection;

import com.elvivik.giftregistry.ui.registry.add_item.AddItemHomeFragment;
import dagger.android.AndroidInjector;

public abstract class AddItemHomeFragmentModule {

    public interface AddItemHomeFragmentSubcomponent extends AndroidInjector<AddItemHomeFragment> {
        abstract class Builder extends AndroidInjector.Builder<AddItemHomeFragment> {
        }
    }
}
