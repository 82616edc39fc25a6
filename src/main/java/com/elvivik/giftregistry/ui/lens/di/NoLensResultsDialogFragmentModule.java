/*
 * Declares an injector interface for NoLensResultsDialogFragment and an abstract Builder extending
 * AndroidInjector.Builder, both parameterised on that same dialog fragment type.
 */
package com.elvivik.giftregistry.ui.lens.di;

import com.elvivik.giftregistry.ui.lens.dialog.NoLensResultsDialogFragment;

import dagger.android.AndroidInjector;

public abstract class NoLensResultsDialogFragmentModule {

    public interface NoLensResultsDialogFragmentSubcomponent extends AndroidInjector<NoLensResultsDialogFragment> {
        abstract class Builder extends AndroidInjector.Builder<NoLensResultsDialogFragment> {
        }
    }
}
