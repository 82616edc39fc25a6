/*
 * Abstract holder for the thumbnail layout: the image view plus the ThumbnailItem that the
 * subclass binds into it.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.elvivik.giftregistry.ui.images.ThumbnailItem;

public abstract class ImageBaseBinding extends ViewDataBinding {
    public final ImageView imageView;
    protected ThumbnailItem mItem;

    protected ImageBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView imageView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

    /**
     * Returns the last item passed to the subclass's setter, or null before any item is set.
     */
    public ThumbnailItem getItem() {
        return mItem;
    }
}
