/*
 * Declares an AndroidInjector subtype for ChoosePhotoSourceDialogFragment and a nested Builder
 * that inherits seedInstance and build from AndroidInjector.Builder.
 */
package com.elvivik.giftregistry.ui.photo.di;

import com.elvivik.giftregistry.ui.photo.ChoosePhotoSourceDialogFragment;

import dagger.android.AndroidInjector;

public abstract class ChoosePhotoSourceDialogFragmentModule {

    public interface ChoosePhotoSourceDialogFragmentSubcomponent extends AndroidInjector<ChoosePhotoSourceDialogFragment> {
        abstract class Builder extends AndroidInjector.Builder<ChoosePhotoSourceDialogFragment> {
        }
    }
}
