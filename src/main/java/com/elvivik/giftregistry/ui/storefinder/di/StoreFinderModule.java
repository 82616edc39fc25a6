package com.elvivik.giftregistry.ui.storefinder.di;

import com.elvivik.giftregistry.ui.storefinder.StoreFinderContainerActivity;

import dagger.android.AndroidInjector;

public abstract class StoreFinderModule {

    /**
     * Injector typed to StoreFinderContainerActivity; the Builder takes the activity as its seed instance.
     */
    public interface StoreFinderContainerActivitySubcomponent extends AndroidInjector<StoreFinderContainerActivity> {
        abstract class Builder extends AndroidInjector.Builder<StoreFinderContainerActivity> {
        }
    }
}
