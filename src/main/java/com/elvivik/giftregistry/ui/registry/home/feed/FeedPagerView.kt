/*
 * Contract for a paged feed view: reports visible range and count, scrolls, and pauses, resumes or
 * refreshes.
 */
package com.elvivik.giftregistry.ui.registry.home.feed

interface FeedPagerView {
    fun getFirstVisiblePosition(): Int
    fun getLastVisiblePosition(): Int
    fun getItemCount(): Int

    fun scrollToPosition(index: Int)

    fun pause()
    fun resume()
    fun refresh()
}
