/*
 * Declares an injector interface for OffersFragment together with an abstract Builder extending
 * AndroidInjector.Builder.
 */
package com.elvivik.giftregistry.ui.offers.di;

import com.elvivik.giftregistry.ui.offers.OffersFragment;

import dagger.android.AndroidInjector;

public abstract class OffersFragmentModule {

    public interface OffersFragmentSubcomponent extends AndroidInjector<OffersFragment> {
        abstract class Builder extends AndroidInjector.Builder<OffersFragment> {
        }
    }
}
