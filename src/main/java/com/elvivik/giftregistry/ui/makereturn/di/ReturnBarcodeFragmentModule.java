/*
 * Declares an AndroidInjector for ReturnBarcodeFragment and a nested Builder that inherits
 * seedInstance and build from AndroidInjector.Builder.
 */
package com.elvivik.giftregistry.ui.makereturn.di;

import com.elvivik.giftregistry.ui.makereturn.ReturnBarcodeFragment;

import dagger.android.AndroidInjector;

public abstract class ReturnBarcodeFragmentModule {

    public interface ReturnBarcodeFragmentSubcomponent extends AndroidInjector<ReturnBarcodeFragment> {
        abstract class Builder extends AndroidInjector.Builder<ReturnBarcodeFragment> {
        }
    }
}
