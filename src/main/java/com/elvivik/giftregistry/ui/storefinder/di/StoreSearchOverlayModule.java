package com.elvivik.giftregistry.ui.storefinder.di;

import com.elvivik.giftregistry.ui.storefinder.StoreSearchOverlayDialogFragment;

import dagger.android.AndroidInjector;

public abstract class StoreSearchOverlayModule {

    /**
     * Injector typed to StoreSearchOverlayDialogFragment; the Builder takes the fragment as its seed instance.
     */
    public interface StoreSearchOverlayDialogFragmentSubcomponent extends AndroidInjector<StoreSearchOverlayDialogFragment> {
        abstract class Builder extends AndroidInjector.Builder<StoreSearchOverlayDialogFragment> {
        }
    }
}
