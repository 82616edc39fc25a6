/*
 * Declares the AndroidInjector subcomponent used for AddVariationDialogFragment, with a nested
 * abstract builder that extends AndroidInjector.Builder typed on the same dialog fragment class.
 */
package com.elvivik.giftregistry.ui.search.results.add_variation.di;

import com.elvivik.giftregistry.ui.search.results.add_variation.AddVariationDialogFragment;

import dagger.android.AndroidInjector;

public abstract class AddVariationDialogFragmentModule {

    public interface AddVariationDialogFragmentSubcomponent extends AndroidInjector<AddVariationDialogFragment> {
        abstract class AddVariationDialogFragmentSubcomponentBuilder extends AndroidInjector.Builder<AddVariationDialogFragment> {
        }
    }
}
