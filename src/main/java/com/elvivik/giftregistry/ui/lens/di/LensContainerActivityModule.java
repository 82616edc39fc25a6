/*
 * Declares an AndroidInjector subtype for LensContainerActivity plus an abstract Builder for it,
 * and that Builder is implicitly public and static because it is declared inside an interface.
 */
package com.elvivik.giftregistry.ui.lens.di;

import com.elvivik.giftregistry.ui.lens.capture.LensContainerActivity;

import dagger.android.AndroidInjector;

public abstract class LensContainerActivityModule {

    public interface LensContainerActivitySubcomponent extends AndroidInjector<LensContainerActivity> {
        abstract class Builder extends AndroidInjector.Builder<LensContainerActivity> {
        }
    }
}
