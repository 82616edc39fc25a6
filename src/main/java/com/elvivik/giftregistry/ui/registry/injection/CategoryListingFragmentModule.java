/*
 * Holds the AndroidInjector subcomponent type for CategoryListingFragment. Its abstract Builder
 * inherits seeding with a fragment instance and building from AndroidInjector.Builder.
 */
package com.elvivik.giftregistry.ui.registry.injection;

import com.elvivik.giftregistry.ui.registry.add_item.listing.CategoryListingFragment;
import dagger.android.AndroidInjector;

public abstract class CategoryListingFragmentModule {

    public interface CategoryListingFragmentSubcomponent extends AndroidInjector<CategoryListingFragment> {
        abstract class Builder extends AndroidInjector.Builder<CategoryListingFragment> {
        }
    }
}
