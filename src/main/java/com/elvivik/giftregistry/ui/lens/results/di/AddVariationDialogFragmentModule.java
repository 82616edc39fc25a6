/*
 * Declares an AndroidInjector for AddVariationDialogFragment, which comes from the search results
 * add_variation package, with a nested abstract Builder extending AndroidInjector.Builder for that
 * same type.
 */
package com.elvivik.giftregistry.ui.lens.results.di;

import com.elvivik.giftregistry.ui.search.results.add_variation.AddVariationDialogFragment;

import dagger.android.AndroidInjector;

public abstract class AddVariationDialogFragmentModule {

    public interface AddVariationDialogFragmentSubcomponent extends AndroidInjector<AddVariationDialogFragment> {
        abstract class Builder extends AndroidInjector.Builder<AddVariationDialogFragment> {
        }
    }
}
