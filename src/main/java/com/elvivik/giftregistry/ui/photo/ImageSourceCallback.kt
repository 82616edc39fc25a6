/*
 * Callbacks for an image source flow: loading, errors, dismissal, offering sources, and receiving
 * the chosen image.
 */
package com.elvivik.giftregistry.ui.photo

import android.net.Uri
import com.elvivik.gram.model.image.ImageDimensions

interface ImageSourceCallback {

    fun showLoading()

    fun hideLoading()

    fun showError()

    fun dismiss()

    fun showCameraOption()

    fun showGalleryOption()

    /**
     * The dimensions may be null.
     */
    fun onImageChosen(imageUri: Uri, imageDimensions: ImageDimensions?)

}
