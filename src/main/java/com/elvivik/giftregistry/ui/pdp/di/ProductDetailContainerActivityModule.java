/*
 * Declares the injector interface for ProductDetailContainerActivity, which inherits inject from
 * AndroidInjector, and an abstract Builder bound to that same activity type.
 */
package com.elvivik.giftregistry.ui.pdp.di;

import com.elvivik.giftregistry.ui.pdp.ProductDetailContainerActivity;

import dagger.android.AndroidInjector;

public abstract class ProductDetailContainerActivityModule {

    public interface ProductDetailContainerActivitySubcomponent extends AndroidInjector<ProductDetailContainerActivity> {
        abstract class Builder extends AndroidInjector.Builder<ProductDetailContainerActivity> {
        }
    }
}
