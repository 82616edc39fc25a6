/*
 * Adapts a NestedScrollable to ScrollTarget, so nested containers can be chained.
 */
package com.elvivik.giftregistry.view.scroll

class NestedScrollableTarget(private val nestedScrollable: NestedScrollable) : ScrollTarget {
    override fun canScroll(): Boolean = nestedScrollable.canNestedScroll()
}
