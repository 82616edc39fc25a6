/*
 * Wraps whatever adapter is set in a DelegatingPagerAdapter that records the object created for
 * each position. This lets the pager find the view of its current page and ask that view whether
 * it can scroll. canNestedScroll builds a fresh ScrollTarget for the current page on each call. It
 * answers false when there is no adapter, no page view yet, or a view type the factory does not
 * support.
 */
package com.elvivik.giftregistry.view.scroll

import android.content.Context
import android.database.DataSetObserver
import android.os.Parcelable
import android.support.v4.view.ViewPager
import android.support.v4.view.PagerAdapter
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup

/**
 * A [ViewPager] that determines its ability to scroll nested children views accordingly.
 */
class NestedScrollableViewPager(context: Context, attrs: AttributeSet?)
    : ViewPager(context, attrs),
        NestedScrollable {
    private var scrollAdapter: DelegatingPagerAdapter? = null

    /**
     * Null clears both the pager and the wrapper. Any other adapter gets a new wrapper with empty
     * records, so nothing from a previous adapter carries over.
     */
    override fun setAdapter(adapter: PagerAdapter?) {
        if (adapter == null) {
            super.setAdapter(null)
            scrollAdapter = null
        } else {
            DelegatingPagerAdapter(adapter, this).also {
                scrollAdapter = it
                super.setAdapter(it)
            }
        }
    }

    /**
     * Returns the unwrapped adapter, so callers see the adapter they passed in.
     */
    override fun getAdapter(): PagerAdapter? = scrollAdapter?.getAdapter()

    override fun canNestedScroll(): Boolean {
        val view = scrollAdapter?.getPageView(currentItem)
        val target = ScrollTargetFactory.scrollTargetFor(view)
        return target?.canScroll() ?: false
    }

    /**
     * An adapter that tracks the created items and their matching views. It is used to find the views matching the
     * current [ViewPager] items.
     */
    class DelegatingPagerAdapter(private val adapter: PagerAdapter,
                                 private val pager: ViewPager)
        : PagerAdapter() {

        /**
         * items maps a position to the object from instantiateItem, and views caches the child
         * matched to that object. destroyItem drops both entries.
         */
        private val items = SparseArray<Any>()
        private val views = SparseArray<View>()

        fun getAdapter() = adapter

        /**
         * Returns the cached view, or matches the stored item against the pager's children and
         * caches the result. Gives null when the position has no live item. If no child matches
         * yet, the stored null makes the next call search again.
         */
        fun getPageView(position: Int): View? {
            val savedView = views.get(position)
            if (savedView != null) {
                return savedView
            }

            val item = items.get(position)
            if (item != null) {
                val view = findViewForItem(item)
                views.put(position, view)
                return view
            }

            return null
        }

        /**
         * Children are matched through isViewFromObject, which forwards to the wrapped adapter.
         */
        private fun findViewForItem(item: Any): View? {
            // Scans the pager's children in order and returns the first one that isViewFromObject
            // accepts, skipping null children.
            val viewCount = pager.childCount
            for (i in 0..viewCount) {
                val view = pager.getChildAt(i)
                if (view != null && isViewFromObject(view, item)) {
                    return view
                }
            }
            return null
        }

        override fun isViewFromObject(view: View, item: Any): Boolean = adapter.isViewFromObject(view, item)

        override fun getCount(): Int = adapter.count

        override fun getItemPosition(item: Any): Int = adapter.getItemPosition(item)

        /**
         * Records each created object under its position so getPageView can later match it to a
         * child view.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any =
                adapter.instantiateItem(container, position).also { items.put(position, it) }

        override fun finishUpdate(container: ViewGroup) {
            adapter.finishUpdate(container)
        }

        /**
         * Observers register on the wrapped adapter, so its change notifications reach the pager
         * directly.
         */
        override fun registerDataSetObserver(observer: DataSetObserver) {
            adapter.registerDataSetObserver(observer)
        }

        override fun restoreState(parcelable: Parcelable?, loader: ClassLoader?) {
            adapter.restoreState(parcelable, loader)
        }

        override fun saveState(): Parcelable? = adapter.saveState()

        override fun getPageWidth(position: Int): Float = adapter.getPageWidth(position)

        override fun startUpdate(container: ViewGroup) {
            adapter.startUpdate(container)
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
            adapter.setPrimaryItem(container, position, item)
        }

        /**
         * Both records are dropped, so getPageView returns null for this position until the page
         * is instantiated again.
         */
        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            items.remove(position)
            views.remove(position)
            adapter.destroyItem(container, position, item)
        }

        override fun unregisterDataSetObserver(observer: DataSetObserver) {
            adapter.unregisterDataSetObserver(observer)
        }

        override fun getPageTitle(position: Int): CharSequence? = adapter.getPageTitle(position)
    }
}
