/*
 * Nests the AndroidInjector subcomponent type for AddVariationDialogFragment, a fragment from the
 * search results package, along with its Builder. The module itself declares no bindings.
 */
package com.elvivik.giftregistry.ui.clp.injection;

import com.elvivik.giftregistry.ui.search.results.add_variation.AddVariationDialogFragment;

import dagger.android.AndroidInjector;

public abstract class AddVariationDialogFragmentModule {
    // subcomponent declaration
    public interface Subcomponent extends AndroidInjector<AddVariationDialogFragment> {
        // extend AndroidInjector.Builder<T> to build Subcomponents
        abstract class Builder extends AndroidInjector.Builder<AddVariationDialogFragment> {}
    }
}
