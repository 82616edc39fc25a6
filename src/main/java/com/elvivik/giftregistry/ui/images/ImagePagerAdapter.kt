/*
 * Supplies the carousel's zoomable pages. Each page is an inflated PhotoView loaded with one URL,
 * added to the container and returned as its own item key. When the pager reports a new primary
 * page, the old current view moves into previousView. finishUpdate then resets that view's scale,
 * so a page swiped away no longer shows its zoom.
 */
package com.elvivik.giftregistry.ui.images

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ImageBindings
import com.elvivik.giftregsitry.photoview.PhotoView

internal class ImagePagerAdapter(private val context: Context, private val imageUrls: List<String>) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = (LayoutInflater.from(context).inflate(R.layout.item_zoomable_carousel_image, container, false) as PhotoView).apply {
            ImageBindings.loadImage(this, imageUrls[position], true, R.drawable.default_product_image)
        }

        container.addView(view)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        // The page view itself is the item key, so the view and the item being the same object is
        // the whole test.
        return view == item
    }

    override fun getCount() = imageUrls.size

    private var previousView: PhotoView? = null

    private var currentView: PhotoView? = null

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        // This repeats for the same page during updates, so the check keeps previousView from
        // becoming the current view.
        if (item !== currentView) {
            previousView = currentView
            currentView = item as PhotoView
        }
    }

    override fun finishUpdate(container: ViewGroup) {
        previousView?.apply {
            scale = 1.0f //scale view back to original size when it exits view
        }
    }
}
