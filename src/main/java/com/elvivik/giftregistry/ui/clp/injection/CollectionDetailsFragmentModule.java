/*
 * Holds only the AndroidInjector subcomponent type for CollectionDetailsFragment and its Builder,
 * which creates the subcomponent for a given fragment instance. No bindings are declared.
 */
package com.elvivik.giftregistry.ui.clp.injection;

import com.elvivik.giftregistry.ui.collectiondetail.CollectionDetailsFragment;

import dagger.android.AndroidInjector;

public abstract class CollectionDetailsFragmentModule {
    // subcomponent declaration
    public interface Subcomponent extends AndroidInjector<CollectionDetailsFragment> {
        // extend AndroidInjector.Builder<T> to build Subcomponents
        abstract class Builder extends AndroidInjector.Builder<CollectionDetailsFragment> {}
    }
}
