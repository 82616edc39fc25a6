/*
 * Supplies a ViewPager with one ImageView page per URL. Each page is inflated from a layout and
 * filled by ImageBindings.loadImage. Tapping a page reports its position to imageClickListener.
 * Each page also gets an accessibility delegate that labels the click action with
 * imageClickAction. Both click fields are read when a click or accessibility query happens, not
 * when the page is built, so changing them later also affects pages already on screen.
 */
package com.elvivik.giftregistry.view.image_carousel

import android.content.Context
import android.support.v4.view.AccessibilityDelegateCompat
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewCompat
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ImageBindings

class ImageCarouselAdapter(private val context: Context, private val imageUrls: List<String>) : PagerAdapter() {

    var imageClickListener: ImageClickListener? = null
    var imageClickAction: String? = null

    override fun getCount() = imageUrls.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return createImageView(container, position)
    }

    /**
     * Adds the page to container itself, as PagerAdapter requires of instantiateItem. It returns
     * the same view, which serves as the page key checked by isViewFromObject and removed by
     * destroyItem.
     */
    fun createImageView(container: ViewGroup, position: Int): ImageView {
        val imageView = LayoutInflater.from(context).inflate(R.layout.item_carousel_image, container, false) as ImageView
        ImageBindings.loadImage(imageView, imageUrls[position], true, null)
        imageView.setOnClickListener(View.OnClickListener {
            // The position is captured per page, so it matches the index into imageUrls that this
            // view was built from.
            imageClickListener?.onImageClick(position)
        })
        ViewCompat.setAccessibilityDelegate(imageView, CarouselAccessibilityDelegate())
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, objectImage: Any) {
        container.removeView(objectImage as ImageView)
    }

    /**
     * Pages are keyed by their own view, so the key and the view are the same object.
     */
    override fun isViewFromObject(view: View, objectImage: Any) = view == objectImage

    // Announces the click action label to accessibility services
    private inner class CarouselAccessibilityDelegate : AccessibilityDelegateCompat() {

        override fun onInitializeAccessibilityNodeInfo(host: View?, info: AccessibilityNodeInfoCompat?) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            if (info != null) {
                // The action is re-added each time the node is built, with whatever label
                // imageClickAction holds at that moment.
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK, imageClickAction))
            }
        }
    }
}
