/*
 * Adapts ImageClickListener to a callback that also needs a fixed position: each image click
 * reports that stored position together with the clicked index.
 */
package com.elvivik.giftregistry.ui.listener;

import com.elvivik.giftregistry.view.image_carousel.ImageClickListener;

public final class CarouselPageListener implements ImageClickListener {
    final PageChangedCallback callback;
    final int position;

    public CarouselPageListener(PageChangedCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override public void onImageClick(int index) {
        this.callback.onPageChanged(this.position, index);
    }

    public interface PageChangedCallback {
        void onPageChanged(int position, int index);
    }
}
