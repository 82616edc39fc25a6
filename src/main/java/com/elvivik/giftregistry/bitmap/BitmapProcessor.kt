/*
 * Decodes image bytes into bitmaps and crops or scales them against a target rectangle.
 */
package com.elvivik.giftregistry.bitmap

import android.graphics.Bitmap
import android.graphics.Rect
import io.reactivex.Single

interface BitmapProcessor {
    fun decode(data: ByteArray): Single<Bitmap>

    fun crop(original: Bitmap, rect: Rect): Bitmap

    fun scale(original: Bitmap, rect: Rect): Bitmap
}
