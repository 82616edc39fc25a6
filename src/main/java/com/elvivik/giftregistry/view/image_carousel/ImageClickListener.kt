/*
 * Callback that receives the zero-based position of a tapped carousel image.
 */
package com.elvivik.giftregistry.view.image_carousel

interface ImageClickListener {
    fun onImageClick(position: Int)
}
