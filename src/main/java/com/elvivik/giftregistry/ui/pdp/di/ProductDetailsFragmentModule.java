/*
 * Declares an AndroidInjector for ProductDetailsFragment with a nested abstract Builder, and the
 * enclosing abstract class holds nothing else.
 */
package com.elvivik.giftregistry.ui.pdp.di;

import com.elvivik.giftregistry.ui.pdp.ProductDetailsFragment;

import dagger.android.AndroidInjector;

public abstract class ProductDetailsFragmentModule {

    public interface ProductDetailsFragmentSubcomponent extends AndroidInjector<ProductDetailsFragment> {
        abstract class Builder extends AndroidInjector.Builder<ProductDetailsFragment> {
        }
    }
}
