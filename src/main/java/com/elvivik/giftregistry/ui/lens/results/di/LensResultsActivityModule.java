/*
 * Declares the injector interface for LensResultsActivity, which gets its inject method from
 * AndroidInjector, and an abstract Builder typed to the same activity.
 */
package com.elvivik.giftregistry.ui.lens.results.di;

import com.elvivik.giftregistry.ui.lens.results.LensResultsActivity;

import dagger.android.AndroidInjector;

public abstract class LensResultsActivityModule {

    public interface LensResultsActivitySubcomponent extends AndroidInjector<LensResultsActivity> {
        abstract class Builder extends AndroidInjector.Builder<LensResultsActivity> {
        }
    }
}
