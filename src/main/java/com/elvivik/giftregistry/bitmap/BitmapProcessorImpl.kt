/*
 * Android-graphics implementation of BitmapProcessor. It decodes bytes off the caller's thread,
 * upright by EXIF, and scales or crops to a target Rect. Scaling keeps the aspect ratio and covers
 * the target, so cropping can follow.
 */
package com.elvivik.giftregistry.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.support.media.ExifInterface
import io.reactivex.Single
import java.io.ByteArrayInputStream
import java.util.concurrent.Callable

class BitmapProcessorImpl : BitmapProcessor {

    override fun scale(original: Bitmap, rect: Rect): Bitmap {
        // The target Rect gives only a width and height; its position is ignored here.
        val scale = computeScaledSize(original.width, original.height, rect.width(), rect.height())
        return Bitmap.createScaledBitmap(original, scale.width(), scale.height(), true)
    }

    /**
     * The rect is in the original's pixel coordinates and must lie within its bounds, or
     * createBitmap throws.
     */
    override fun crop(original: Bitmap, rect: Rect): Bitmap =
            Bitmap.createBitmap(original, rect.left, rect.top, rect.width(), rect.height())

    /**
     * Decoding runs when subscribed; an exception in the callable reaches the subscriber as
     * onError.
     */
    override fun decode(data: ByteArray): Single<Bitmap> = Single.fromCallable(Callable {
        val result = BitmapFactory.decodeByteArray(data, 0, data.size)
        val exifInterface = ExifInterface(ByteArrayInputStream(data))

        // Rotates the decoded image by the angle read from its EXIF data
        val matrix = Matrix()
        matrix.postRotate(exifInterface.rotationDegrees.toFloat())

        // With a 0° angle the image keeps its orientation; the filter flag smooths 90°/180°/270°
        // rotations.
        Bitmap.createBitmap(result, 0, 0, result.width, result.height, matrix, true)
    })

    private fun computeScaledSize(origWidth: Int, origHeight: Int, targetWidth: Int, targetHeight: Int): Rect {
        if (origWidth == targetWidth && origHeight == targetHeight) {
            return Rect(0, 0, targetWidth, targetHeight)
        }

        // Cross-multiplying compares aspect ratios without division. A wider source scales to fit
        // the height, otherwise to fit the width, so both sides reach at least the target.
        // Example: 400×300 to 200×200 gives 80000 > 60000, so scale = 200/300 and the size becomes
        // 267×200.
        val scale = if (origWidth * targetHeight > targetWidth * origHeight) {
            targetHeight.toFloat() / origHeight
        } else {
            targetWidth.toFloat() / origWidth
        }

        val newWidth = Math.round(origWidth * scale)
        val newHeight = Math.round(origHeight * scale)
        return Rect(0, 0, newWidth, newHeight)
    }
}
