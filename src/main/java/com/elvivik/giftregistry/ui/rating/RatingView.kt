/*
 * Callbacks the rating presenter uses to close the prompt or open the store page.
 */
package com.elvivik.giftregistry.ui.rating

interface RatingView {
    fun dismissRating()
    fun openAppStore()
}
