/*
 * Declares the injector interface for CropPhotoFragment along with an abstract Builder typed to
 * the same fragment.
 */
package com.elvivik.giftregistry.ui.photo.di;

import com.elvivik.giftregistry.ui.photo.CropPhotoFragment;

import dagger.android.AndroidInjector;

public abstract class CropPhotoFragmentModule {

    public interface CropPhotoFragmentSubcomponent extends AndroidInjector<CropPhotoFragment> {
        abstract class Builder extends AndroidInjector.Builder<CropPhotoFragment> {
        }
    }
}
