/*
 * Base binding type for an image zoom carousel inflated from fragment_image_zoom_carousel. It
 * exposes the photo pager and the thumbnail list, and keeps an ImageZoomPresenter and a carousel
 * visibility flag for subclass setters to write.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.images.ImageZoomPresenter;
import com.elvivik.giftregistry.view.PhotoViewCompatViewPager;

public abstract class ImageZoomCarouselBinding extends ViewDataBinding {
    public final PhotoViewCompatViewPager pager;
    public final RecyclerView thumbnails;
    protected ImageZoomPresenter viewModel;
    /**
     * A primitive field, so it reads false until setCarouselVisible runs.
     */
    protected boolean carouselVisible;

    /**
     * Stores the two views; localFieldCount is passed on to ViewDataBinding.
     */
    protected ImageZoomCarouselBinding(final android.databinding.DataBindingComponent bindingComponent, final View root, final int localFieldCount
            , final PhotoViewCompatViewPager pager, final RecyclerView thumbnails) {
        super(bindingComponent, root, localFieldCount);
        this.pager = pager;
        this.thumbnails = thumbnails;
    }
    public static ImageZoomCarouselBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ImageZoomCarouselBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final android.databinding.DataBindingComponent bindingComponent) {
        // The cast requires the inflated layout to map to an ImageZoomCarouselBinding.
        return (ImageZoomCarouselBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_image_zoom_carousel, root, attachToRoot, bindingComponent);
    }
    public abstract void setViewModel(com.elvivik.giftregistry.ui.images.ImageZoomPresenter ViewModel);
    public abstract void setCarouselVisible(boolean CarouselVisible);
}
