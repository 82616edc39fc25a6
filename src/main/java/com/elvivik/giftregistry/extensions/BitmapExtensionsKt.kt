/*
 * Returns the bitmap rotated by the given degrees, sampled with bilinear filtering.
 */
package com.elvivik.giftregistry.extensions

import android.graphics.Bitmap
import android.graphics.Matrix

fun Bitmap.rotate(degrees: Float): Bitmap {
    val matrix = Matrix().apply { postRotate(degrees) }
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}
