/*
 * Wraps one GuestReview for binding, exposing its fields along with a relative date and one
 * combined description text. The date is formatted once, at construction, as relative time through
 * PrettyTime, so it does not change while the object lives. Equality and hash code follow the
 * wrapped review.
 */
package com.elvivik.giftregistry.ui.reviews

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.PluralText
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.gram.model.product.GuestReview
import org.ocpsoft.prettytime.PrettyTime
import org.threeten.bp.DateTimeUtils

class ReviewViewModel(private val guestReview: GuestReview) {

    private val formattedDate: String? = guestReview.timestamp?.let {
        with(DateTimeUtils.toDate(it.toInstant())) {
            PrettyTime().format(this)
        }
    }

    fun hasTitle() = !guestReview.title.isNullOrEmpty()

    fun getTitle() = guestReview.title

    fun getFormattedDate() = formattedDate

    fun getRating() = guestReview.rating

    fun getGuestName() = guestReview.guestName

    fun getReviewText() = guestReview.reviewText

    /**
     * A null title, date, name or review text becomes an empty string; the rating both picks the
     * plural form and fills it in.
     */
    fun getDescription(): ResourceText = ResourceText(
            R.string.reviews_description,
            guestReview.title ?: "",
            formattedDate ?: "",
            guestReview.guestName ?: "",
            PluralText(R.plurals.reviews_rating_description, guestReview.rating, guestReview.rating),
            guestReview.reviewText ?: ""
    )

    override fun equals(other: Any?): Boolean {
        return this === other || (other is ReviewViewModel && guestReview == other.guestReview)
    }

    override fun hashCode(): Int {
        return guestReview.hashCode()
    }

    override fun toString(): String {
        return "ReviewViewModel(guestReview=$guestReview)"
    }


}
