package com.elvivik.giftregistry.view.scroll

import android.content.Context
import android.database.DataSetObserver
import android.os.Parcelable
import android.support.v4.view.ViewPager
import android.support.v4.view.p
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
     * The given adapter is wrapped so page views can be found by position. A null adapter clears
     * both the pager and the wrapper.
     */
    override fun setAdapter(adapter: p?) {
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
     * Returns the adapter the caller passed in, not the wrapper.
     */
    override fun getAdapter(): p? = scrollAdapter?.getAdapter()

    override fun canNestedScroll(): Boolean {
        // Looked up on every call. If no view is found for the current item, or its type is
        // unsupported, this reports false.
        val view = scrollAdapter?.getPageView(currentItem)
        val target = ScrollTargetFactory.scrollTargetFor(view)
        return target?.canScroll() ?: false
    }

    /**
     * An adapter that tracks the created items and their matching views. It is used to find the views matching the
     * current [ViewPager] items.
     */
    class DelegatingPagerAdapter(private val adapter: p,
                                 private val pager: ViewPager)
        : p() {

        private val items = SparseArray<Any>()
        private val views = SparseArray<View>()

        fun getAdapter() = adapter

        /**
         * A view is cached by position after its first lookup. The entry is dropped when that
         * position's item is destroyed.
         */
        fun getPageView(position: Int): View? {
            val savedView = views.get(position)
            if (savedView != null) {
                return savedView
            }

            // Null when that position was never instantiated or has since been destroyed.
            val item = items.get(position)
            if (item != null) {
                val view = findViewForItem(item)
                views.put(position, view)
                return view
            }

            return null
        }

        /**
         * Children are matched through a(view, item), which forwards to the wrapped adapter.
         */
        private fun findViewForItem(item: Any): View? {
            val viewCount = pager.childCount
            for (i in 0..viewCount) {
                val view = pager.getChildAt(i)
                if (view != null && a(view, item)) {
                    return view
                }
            }
            return null
        }

        /**
         * This and the remaining overrides forward to the wrapped adapter unchanged, apart from
         * the bookkeeping in the two noted below.
         */
        override fun a(view: View, item: Any): Boolean = adapter.a(view, item)

        override fun b(): Int = adapter.b()

        override fun a(item: Any): Int = adapter.a(item)

        /**
         * Records the created item per position so getPageView can find its view later.
         */
        override fun a(container: ViewGroup, position: Int): Any =
                adapter.a(container, position).also { items.put(position, it) }

        override fun b(container: ViewGroup) {
            adapter.b(container)
        }

        override fun a(observer: DataSetObserver) {
            adapter.a(observer)
        }

        override fun a(parcelable: Parcelable?, loader: ClassLoader?) {
            adapter.a(parcelable, loader)
        }

        override fun a(): Parcelable? = adapter.a()

        override fun d(position: Int): Float = adapter.d(position)

        override fun a(container: ViewGroup) {
            adapter.a(container)
        }

        override fun b(container: ViewGroup, position: Int, item: Any) {
            adapter.b(container, position, item)
        }

        /**
         * Both caches are cleared for the position before forwarding, so later lookups cannot
         * return the destroyed page's view.
         */
        override fun a(container: ViewGroup, position: Int, item: Any) {
            items.remove(position)
            views.remove(position)
            adapter.a(container, position, item)
        }

        override fun b(observer: DataSetObserver) {
            adapter.b(observer)
        }

        override fun c(position: Int): CharSequence? = adapter.c(position)
    }
}
