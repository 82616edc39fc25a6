/*
 * Holds only the AndroidInjector subcomponent type for CollectionDetailsContainerActivity and the
 * Builder that creates it for one activity instance. The outer class has no bindings.
 */
package com.elvivik.giftregistry.ui.clp.injection;

import com.elvivik.giftregistry.ui.collectiondetail.CollectionDetailsContainerActivity;

import dagger.android.AndroidInjector;

public abstract class CollectionDetailsContainerActivityModule {
    public interface Subcomponent extends AndroidInjector<CollectionDetailsContainerActivity> {
        // extend AndroidInjector.Builder<T> to build Subcomponents
        abstract class Builder extends AndroidInjector.Builder<CollectionDetailsContainerActivity> {}
    }
}
