package com.elvivik.giftregistry.binding

import android.annotation.SuppressLint
import android.databinding.BindingAdapter
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes
import android.support.v4.content.ContextCompat
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.common.Scene7ImageResizer
import com.elvivik.giftregistry.glide.GlideHelper

/**
 * Methods and adapters for image loading.
 */
object ImageBindings {

    /**
     * Load the [source] image to the [view]. If [placeholder] is true, a placeholder image is
     * shown until the image is loaded. If [error] is set, it is shown when the image fails to
     * load or when [source] is blank.
     */
    @BindingAdapter(value = arrayOf("imageUrl", "imagePlaceholder", "imageError"), requireAll = false)
    @JvmStatic
    fun loadImage(view: ImageView, source: String?, placeholder: Boolean?, error: Int?) {
        // Clears any pending request on this view so a recycled view can't later show an image
        // from an earlier bind.
        Glide.with(view.context).clear(view)
        // Null, empty and whitespace-only URLs go to the else branch.
        if (source?.isNotBlank() == true) {
            val params = view.layoutParams
            // Only a fixed positive height is used. For example, 300 px requests a 300-pixel
            // image. MATCH_PARENT (-1) and WRAP_CONTENT (-2) leave the URL unchanged.
            val resizedSource = if (params.height > 0) {
                Scene7ImageResizer.withHeight(source, params.height)
            } else {
                source
            }
            var builder = GlideHelper.with(view.context).load(resizedSource)
            if (placeholder == true) {
                // The placeholder loads as a thumbnail and is replaced once the full image
                // arrives.
                builder = builder.withThumbnail(Glide.with(view.context).load(R.drawable.item_image_placeholder))
                if (error != null) {
                    // Passes the error drawable. On failure the listener shows it, so the
                    // placeholder thumbnail doesn't stay visible.
                    builder = builder.withRequestListener(createPlaceholderListener(view, error))
                }
            }

            if (error != null) {
                // fallback covers a null model and error covers a failed load.
                builder = builder.fallback(error).error(error)
            }

            builder.into(view)
        } else {
            // With no source, the error drawable wins over the placeholder, and with neither set
            // the image is cleared.
            if (error != null) {
                view.setImageResource(error)
            } else if (placeholder == true) {
                Glide.with(view.context).load(R.drawable.item_image_placeholder).into(view)
            } else {
                view.setImageDrawable(null)
            }
        }
    }

    /**
     * Sets the tint color for the image [view] to the specified [textColor] color resource id.
     * If set to 0, then the tint is removed.
     */
    @SuppressLint("NewApi")
    @BindingAdapter("imageTint")
    @JvmStatic
    fun setImageTint(view: ImageView, @ColorRes textColor: Int) {
        // 0 means no color resource and removes the tint.
        if (textColor != 0) {
            view.imageTintList = ContextCompat.getColorStateList(view.context, textColor)
        } else {
            view.imageTintList = null
        }
    }

    /**
     * Selects the specified drawable from a list. If the current drawable is not a
     * [DrawableContainer], no action is taken.
     */
    @BindingAdapter("drawableSelection")
    @JvmStatic
    fun selectDrawable(view: ImageView, selection: Int) {
        val drawable = view.drawable
        // Only container drawables, such as level or state lists, can switch children, so anything
        // else is left as is.
        if (drawable is DrawableContainer) {
            drawable.selectDrawable(selection)
        }
    }

    /**
     * Sets the content of this ImageView to the specified Bitmap.
     */
    @BindingAdapter("bitmap")
    @JvmStatic
    fun setImageBitmap(view: ImageView, bitmap: Bitmap?) {
        view.setImageBitmap(bitmap)
    }

    /**
     * Sets a drawable as the content of this ImageView. Allows for runtime assignment of a
     * drawable resource.
     */
    @BindingAdapter("runtimeSrc")
    @JvmStatic
    fun setImageResourceId(view: ImageView, @DrawableRes drawableResourceId: Int) {
        view.setImageResource(drawableResourceId)
    }

    private fun createPlaceholderListener(view: ImageView, placeholder: Int): RequestListener<Drawable> {
        return GlideImageListener(view, placeholder)
    }

    private class GlideImageListener(private val view: ImageView,
                                     @DrawableRes private val placeholder: Int)
        : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?,
                                  target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            // Posted because Glide throws if a load is cleared from inside a RequestListener
            // callback.
            view.post {
                Glide.with(view.context).clear(view)
                view.setImageResource(placeholder)
            }
            // false lets Glide continue its normal failure handling on the target.
            return false
        }

        override fun onResourceReady(resource: Drawable?, model: Any?,
                                     target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            // false lets Glide put the loaded drawable into the view as usual.
            return false
        }

    }
}
