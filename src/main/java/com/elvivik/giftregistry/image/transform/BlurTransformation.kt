/*
 * Blurs an image for Glide by first shrinking it by `scale`, then running RenderScript's intrinsic
 * blur on the smaller copy, and returns that smaller blurred bitmap. The result size comes from
 * `scale` alone; outWidth and outHeight are not read. The disk cache key covers radius and scale.
 * equals and hashCode cover those two values and the context as well, so Glide treats two
 * instances as the same transformation only when all of them match.
 */
package com.elvivik.giftregistry.image.transform

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.nio.charset.Charset
import java.security.MessageDigest

class BlurTransformation(private val context: Context, private val radius: Float, private val scale: Float) : BitmapTransformation() {

    private companion object {
        private const val ID = "com.elvivik.giftregistry.image.transform.BlurTransformation"
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Each side is rounded separately. For example, 400x300 at scale 0.25 gives 100x75. When
        // the size does not change, createScaledBitmap may hand back toTransform itself.
        val scaledBitmap = Bitmap.createScaledBitmap(
                toTransform,
                Math.round(toTransform.width * scale),
                Math.round(toTransform.height * scale), false)

        // A mutable ARGB_8888 copy gives the blur a writable target whose 4-byte pixels match the
        // U8_4 element below.
        val outputBitmap = scaledBitmap.copy(Bitmap.Config.ARGB_8888, true)
        val renderScript = RenderScript.create(context)
        val blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))

        val inAlloc = Allocation.createFromBitmap(renderScript, scaledBitmap)
        val outAlloc = Allocation.createFromBitmap(renderScript, outputBitmap)

        // ScriptIntrinsicBlur only accepts radii above 0 and up to 25; a value outside that range
        // throws here.
        blur.setRadius(radius)
        blur.setInput(inAlloc)
        blur.forEach(outAlloc)
        // The blurred pixels live in the allocation until they are copied back into the returned
        // bitmap.
        outAlloc.copyTo(outputBitmap)
        // Every RenderScript object is created anew on each call, so each one must be destroyed
        // here.
        inAlloc.destroy()
        outAlloc.destroy()
        blur.destroy()
        renderScript.destroy()
        // Only a separate intermediate bitmap goes back to the pool; the input still belongs to
        // Glide.
        if (scaledBitmap !== toTransform) pool.put(scaledBitmap)
        return outputBitmap
    }

    /**
     * The key reads like "…BlurTransformation;10.0;0.25", so any change to radius or scale misses
     * the old disk entries.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) =
            messageDigest.update("$ID;$radius;$scale".toByteArray(Charset.forName("UTF-8")))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BlurTransformation) return false

        if (context != other.context) return false
        if (radius.compareTo(other.radius) != 0) return false
        if (scale.compareTo(other.scale) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + radius.hashCode()
        result = 31 * result + scale.hashCode()
        return result
    }

    override fun toString(): String {
        return "BlurTransformation(context=$context, radius=$radius, scale=$scale)"
    }


}
