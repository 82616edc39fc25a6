/*
 * Contract for views that report whether their scrollable content can scroll.
 */
package com.elvivik.giftregistry.view.scroll

interface NestedScrollable {
    fun canNestedScroll(): Boolean
}
