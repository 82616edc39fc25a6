/*
 * Declares what the lens capture screen can be told to do: state changes, resets, intro, camera
 * and search errors, preview and cropped images, loading, and results as three URIs. afterLoading
 * and runWhenShown hand the view a callback, and runWhenShown accepts null.
 */
package com.elvivik.giftregistry.ui.lens.capture

import android.graphics.Bitmap
import android.net.Uri

interface LensView {
    fun setState(state: CaptureState)
    fun resetView()
    fun resetPreview()
    fun showLensIntro()
    fun showCameraStopped()
    fun showCameraError()
    fun showError()
    fun showSearchError()
    fun showEmptyResults()
    fun showPreviewLoading()
    fun showPreview(bitmap: Bitmap)
    fun showCropped(bitmap: Bitmap)
    fun showSearching()
    fun afterLoading(onComplete: () -> Unit)
    fun runWhenShown(onComplete: (() -> Unit)?)
    fun showLoadingOverlay()
    fun showResults(previewImage: Uri, croppedImage: Uri, resultsUri: Uri)
}
