/*
 * Attaches a Glide listener that runs an action once the resource has loaded and does nothing when
 * loading fails.
 */
package com.elvivik.giftregistry.extensions

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

inline fun <T> RequestBuilder<T>.onResourceReady(crossinline action: () -> Unit): RequestBuilder<T> {
    return listener(object : RequestListener<T> {
        override fun onResourceReady(resource: T?, model: Any?, target: Target<T>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            action()
            // Returning false here, and in onLoadFailed, leaves Glide's default handling in place,
            // so the target still receives the resource or the failure.
            return false
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>?, isFirstResource: Boolean): Boolean {
            return false
        }
    })
}
