/*
 * Reads and writes a PhotoView's visible region as an ImageDimensions whose values are fractions
 * of the drawable's size. The getter inverts the display matrix to map the on-screen rectangle
 * back into drawable coordinates. The setter turns such fractions back into a uniform scale and a
 * translation, then installs a new display matrix.
 */
package com.elvivik.giftregistry.extensions

import android.graphics.Matrix
import android.graphics.RectF
import com.elvivik.giftregsitry.photoview.PhotoView
import com.elvivik.gram.model.image.ImageDimensions
import kotlin.math.absoluteValue
import kotlin.math.max

var PhotoView.imageDimensions: ImageDimensions
    get() {
        val innerBounds = drawable.bounds
        val baseMatrix = Matrix().apply { getDisplayMatrix(this) }
        val localMatrix = Matrix().apply { baseMatrix.invert(this) }
        // The on-screen rectangle is dragBounds when it is set, otherwise the drawable's own
        // bounds.
        val discoveredBounds = if (dragBounds != null) RectF(dragBounds) else RectF(innerBounds)
        localMatrix.mapRect(discoveredBounds)

        // Dividing by the drawable's size normalises the values: a region 500 wide in a drawable
        // 1000 wide gives a width of 0.5.
        val width = discoveredBounds.width() / innerBounds.width()
        val height = discoveredBounds.height() / innerBounds.height()
        val x = discoveredBounds.left / innerBounds.width()
        val y = discoveredBounds.top / innerBounds.height()
        // Origins pass through absoluteValue so they are never negative, while width and height
        // are passed on unchanged.
        return ImageDimensions(x.absoluteValue, y.absoluteValue, width, height)
    }
    set(dimensions) {
        val innerBounds = drawable.bounds.width()
        val innerHeight = drawable.bounds.height()

        val discoveredBounds = if (dragBounds != null) RectF(dragBounds) else RectF(drawable.bounds)
        val discoveredX = innerBounds * dimensions.xOrigin
        val discoveredY = innerHeight * dimensions.yOrigin

        // The scale comes from the larger fraction: a width of 0.5 and a height of 0.25 give a
        // scale of 2.
        val scale = 1F / max(dimensions.width, dimensions.height)
        val matrix = Matrix().apply { getDisplayMatrix(this) }

        val scaledMatrix = FloatArray(9).apply { matrix.getValues(this) }
        val scaleFactor = scaledMatrix[Matrix.MSCALE_X] * scale
        val translatedX = discoveredBounds.left - discoveredX * scaleFactor
        val translatedY = discoveredBounds.top - scaleFactor * discoveredY
        val finalX = translatedX - scaledMatrix[Matrix.MTRANS_X] * scale
        val finalY = translatedY - scaledMatrix[Matrix.MTRANS_Y] * scale

        val finalMatrix = Matrix().apply {
            setValues(floatArrayOf(scale, 0F, finalX, 0F, scale, finalY, 0F, 0F, 1F))
        }
        setDisplayMatrix(finalMatrix)
    }
