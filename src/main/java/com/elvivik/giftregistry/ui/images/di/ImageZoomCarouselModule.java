package com.elvivik.giftregistry.ui.images.di;

import com.elvivik.giftregistry.ui.images.ImageZoomCarouselFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger module to support Dependency Injection on {@link ImageZoomCarouselFragment} instances.
 */
public abstract class ImageZoomCarouselModule {

    /**
     * Injector typed to ImageZoomCarouselFragment; its Builder is seeded with the fragment
     * instance before build().
     */
    public interface ImageZoomCarouselFragmentSubcomponent extends AndroidInjector<ImageZoomCarouselFragment> {
        abstract class Builder extends AndroidInjector.Builder<ImageZoomCarouselFragment> {
        }
    }
}
