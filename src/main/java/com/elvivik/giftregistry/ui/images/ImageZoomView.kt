/*
 * Callbacks the presenter uses to drive the carousel screen.
 */
package com.elvivik.giftregistry.ui.images

interface ImageZoomView {
    fun showImages(imageUrls: List<String>)

    fun closeView()

    fun showSelectedPosition(position: Int)

    fun setCurrentPage(page: Int)

    fun setArrowsVisible(visible: Boolean)
}
