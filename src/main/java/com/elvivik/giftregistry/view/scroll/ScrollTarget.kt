/*
 * Single query for whether a target's content can scroll further.
 */
package com.elvivik.giftregistry.view.scroll

interface ScrollTarget {
    fun canScroll(): Boolean
}
