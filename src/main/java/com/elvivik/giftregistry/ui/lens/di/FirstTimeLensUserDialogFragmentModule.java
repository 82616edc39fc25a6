/*
 * Declares an injector type for FirstTimeLensUserDialogFragment, which inherits inject(instance)
 * from AndroidInjector, together with a nested Builder that inherits seedInstance and build from
 * AndroidInjector.Builder.
 */
package com.elvivik.giftregistry.ui.lens.di;

import com.elvivik.giftregistry.ui.lens.dialog.FirstTimeLensUserDialogFragment;

import dagger.android.AndroidInjector;

public abstract class FirstTimeLensUserDialogFragmentModule {

    public interface FirstTimeLensUserDialogFragmentSubcomponent extends AndroidInjector<FirstTimeLensUserDialogFragment> {
        abstract class Builder extends AndroidInjector.Builder<FirstTimeLensUserDialogFragment> {
        }
    }
}
