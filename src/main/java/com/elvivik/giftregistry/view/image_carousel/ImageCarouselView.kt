/*
 * Combines a ViewPager of images with a DotPageIndicator in one FrameLayout. Construction inflates
 * the layout, installs an empty adapter, and keeps the indicator's selected dot in step with the
 * selected page. setImageUrls replaces the adapter wholesale and copies the click listener and
 * action label across. As a result, click settings made before the images arrive survive the swap.
 * The two click properties on this view only forward to whichever adapter is current. Saved state
 * carries the ViewPager's own state alongside the FrameLayout's.
 */
package com.elvivik.giftregistry.view.image_carousel

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elvivik.GuestRegistry.R

class ImageCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The three lateinit views are all assigned in init, so they are ready before any property or
     * method here is used.
     */
    private lateinit var viewPager: ViewPager
    private lateinit var adapter: ImageCarouselAdapter
    private lateinit var indicator: DotPageIndicator

    /**
     * Delegates to the current adapter, so a value set here before setImageUrls is carried into
     * the next adapter.
     */
    var imageClickListener: ImageClickListener?
        get() = adapter.imageClickListener
        set(imageClickListener) {
            adapter.imageClickListener = imageClickListener
        }

    var imageClickAction: String?
        get() = adapter.imageClickAction
        set(action) {
            adapter.imageClickAction = action
        }

    init {
        val layoutInflater = LayoutInflater.from(context)
        val rootView = layoutInflater.inflate(R.layout.view_image_carousel, this, true)
        // The !! throws at construction if the inflated layout has no view with the pager id.
        viewPager = rootView.findViewById(R.id.image_carousel_pager)!!
        // An empty adapter lets the click properties be read and set before any images exist.
        adapter = ImageCarouselAdapter(context, emptyList())
        viewPager.adapter = adapter
        indicator = rootView.findViewById(R.id.image_carousel_indicator)!!

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}

            // Only the settled page is mirrored, so the dot jumps on selection rather than
            // following the scroll offset.
            override fun onPageSelected(position: Int) {
                indicator.selectedPage = position
            }
        })
    }

    fun setImageUrls(imageUrls: List<String>) {
        // A new adapter is created, so the click settings are carried over from the old one
        val imageClickListener = adapter.imageClickListener
        val imageClickAction = adapter.imageClickAction
        adapter = ImageCarouselAdapter(getContext(), imageUrls)
        adapter.imageClickListener = imageClickListener
        adapter.imageClickAction = imageClickAction
        viewPager.adapter = adapter
        // With zero or one image the indicator is hidden but keeps its previous dots. INVISIBLE,
        // unlike GONE, keeps its layout space.
        if (imageUrls.size < 2) {
            indicator.visibility = View.INVISIBLE
        } else {
            // Rebuilds the dots, for example 4 dots for 4 URLs, and marks the first before the
            // indicator is shown.
            indicator.noOfPages = imageUrls.size
            indicator.visibility = View.VISIBLE
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // The parent state is required to be non-null by the !!, and the pager state is nested
        // inside it.
        return SavedState(superState!!).apply {
            viewPagerState = viewPager.onSaveInstanceState()
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        // Restores the FrameLayout part first, then hands the nested state to the pager. A state
        // of another type falls through to the default handling above.
        super.onRestoreInstanceState(state.superState)
        viewPager.onRestoreInstanceState(state.viewPagerState)
    }

    /**
     * Wraps the parent view state together with the pager's state so both travel in one
     * Parcelable.
     */
    private class SavedState : BaseSavedState {
        var viewPagerState: Parcelable? = null

        constructor(superState: Parcelable) : super(superState)

        private constructor(input: Parcel) : super(input) {
            // Reads in the same order writeToParcel writes: parent fields via super first, then
            // the pager state.
            viewPagerState = input.readParcelable(ViewPager::class.java.classLoader)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out?.writeParcelable(viewPagerState, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel) = SavedState(source)
                override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
            }
        }
    }
}
