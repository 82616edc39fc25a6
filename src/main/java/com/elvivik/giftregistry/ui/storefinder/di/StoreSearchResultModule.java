package com.elvivik.giftregistry.ui.storefinder.di;

import com.elvivik.giftregistry.ui.storefinder.StoreSearchResultFragment;

import dagger.android.AndroidInjector;

public abstract class StoreSearchResultModule {

    /**
     * Injector typed to StoreSearchResultFragment; the Builder takes the fragment as its seed instance.
     */
    public interface StoreSearchResultFragmentSubcomponent extends AndroidInjector<StoreSearchResultFragment> {
        abstract class Builder extends AndroidInjector.Builder<StoreSearchResultFragment> {
        }
    }
}
