/*
 * Holds the preview, cropped and results URIs of one capture.
 */
package com.elvivik.giftregistry.ui.lens.capture

import android.net.Uri

data class LensResultUris(val previewImage: Uri, val croppedImage: Uri, val results: Uri)
