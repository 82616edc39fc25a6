/*
 * Defines the AndroidInjector subcomponent for CustomCategoryFragment. The nested Builder,
 * inherited from AndroidInjector.Builder, is seeded with the fragment before build is called.
 */
package com.elvivik.giftregistry.ui.registry.injection;

import com.elvivik.giftregistry.ui.registry.add_item.custom.CustomCategoryFragment;
import dagger.android.AndroidInjector;

public abstract class CustomCategoryFragmentModule {

    public interface CustomCategoryFragmentSubcomponent extends AndroidInjector<CustomCategoryFragment> {
        abstract class Builder extends AndroidInjector.Builder<CustomCategoryFragment> {
        }
    }
}
