/*
 * Assigns an ImageZoomPresenter to an ImageZoomCarouselFragment's presenter field by direct
 * reference.
 */
package com.elvivik.giftregistry.ui.images;

public final class ImageZoomCarouselFragmentMembersInjector {
  public static void injectPresenter(
      ImageZoomCarouselFragment instance, ImageZoomPresenter viewModelFactory) {
    instance.presenter = viewModelFactory;
  }
}
