/*
 * Holds a product's average rating, guest review count and optional list of GuestReview objects,
 * and parcels them with a presence flag so that a null list survives the round trip.
 */
package com.elvivik.gram.model.product

import android.os.Parcel
import android.os.Parcelable

data class ProductReviews(
    val averageRating: Float,
    val guestReviewCount: Int,
    val reviews: List<GuestReview>?
) : Parcelable {

    override fun describeContents(): Int  = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeFloat(averageRating)
        writeInt(guestReviewCount)
        // Writes 1, then the size, then each review, or only 0 when the list is null; the
        // constructor reads this flag first. For two reviews the sequence is 1, 2, review, review.
        if (reviews != null) {
            writeInt(1)
            writeInt(reviews.size)
            reviews.forEach {
                it.writeToParcel(this, 0)
            }
        } else {
            writeInt(0)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ProductReviews> = object : Parcelable.Creator<ProductReviews> {
            override fun createFromParcel(source: Parcel): ProductReviews =
                ProductReviews(source)

            override fun newArray(size: Int): Array<ProductReviews?> = arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        averageRating = parcel.readFloat(),
        guestReviewCount = parcel.readInt(),
        reviews = parcel.takeIf { it.readInt() != 0 }?.run {
            val size = readInt()
            List(size) { GuestReview.CREATOR.createFromParcel(parcel) }
        }
    )
}
