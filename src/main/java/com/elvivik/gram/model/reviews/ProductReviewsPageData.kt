/*
 * Holds the offset, limit and total result count of a reviews page, and parcels them as three
 * ints.
 */
package com.elvivik.gram.model.reviews

import android.os.Parcel
import android.os.Parcelable

data class ProductReviewsPageData(val offset: Int,
                                  val limit: Int,
                                  val totalResults: Int)
  : Parcelable {
  /**
   * Reads the ints in the order writeToParcel writes them: offset, limit, then totalResults.
   * Reordering either side silently swaps the values.
   */
  private constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(), parcel.readInt())

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
    writeInt(offset)
    writeInt(limit)
    writeInt(totalResults)
  }

  class Creator : Parcelable.Creator<ProductReviewsPageData> {
    override fun createFromParcel(parcel: Parcel): ProductReviewsPageData = ProductReviewsPageData(parcel)

    override fun newArray(size: Int): Array<ProductReviewsPageData?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ProductReviewsPageData> = Creator()
  }
}
