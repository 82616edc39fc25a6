/*
 * Carries one page of guest reviews and its paging data through Android Parcels, nesting each
 * child's own parcel format inside this one.
 */
package com.elvivik.gram.model.reviews

import android.os.Parcel
import android.os.Parcelable
import com.elvivik.gram.model.product.GuestReview

data class ProductReviewsPage(val pageData: ProductReviewsPageData, val reviews: List<GuestReview>) : Parcelable {
  /**
   * Reads the page data, then an int count, then that many reviews, in the same order
   * writeToParcel writes them. Changing one side alone misreads every later value, and a count of
   * zero gives an empty list.
   */
  private constructor(parcel: Parcel) : this(
    ProductReviewsPageData.CREATOR.createFromParcel(parcel),
    parcel.readInt().let { size ->
      ArrayList<GuestReview>(size).also { list ->
        repeat(size) {
          list.add(GuestReview.CREATOR.createFromParcel(parcel))
        }
      }
    }
  )

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    pageData.writeToParcel(dest, 0)
    dest.writeInt(reviews.size)
    reviews.forEach { it.writeToParcel(dest, 0) }
  }

  class Creator : Parcelable.Creator<ProductReviewsPage> {
    override fun createFromParcel(parcel: Parcel): ProductReviewsPage = ProductReviewsPage(parcel)

    override fun newArray(size: Int): Array<ProductReviewsPage?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ProductReviewsPage> = Creator()
  }
}
