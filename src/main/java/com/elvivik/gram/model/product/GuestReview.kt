/*
 * Holds one guest review and writes its fields to an Android Parcel in declaration order, which
 * createFromParcel reads back in the same order. The timestamp goes through Java serialization and
 * may be null.
 */
package com.elvivik.gram.model.product

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.ZonedDateTime

/**
 * Business entity to hold guest review data.
 */
data class GuestReview(
  val type: ReviewType,
  val rating: Int,
  val title: String?,
  val reviewText: String?,
  val timestamp: ZonedDateTime?,
  val guestName: String? = null
) : Parcelable {
  override fun writeToParcel(
    parcel: Parcel,
    flags: Int
  ) {
    // The type is stored by its constant name, so valueOf throws on read if the name matches no
    // ReviewType constant.
    parcel.writeString(type.name)
    parcel.writeInt(rating)
    parcel.writeString(title)
    parcel.writeString(reviewText)
    parcel.writeSerializable(timestamp)
    parcel.writeString(guestName)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<GuestReview> {
    override fun createFromParcel(parcel: Parcel): GuestReview {
      return GuestReview(
          ReviewType.valueOf(parcel.readString()!!),
          parcel.readInt(),
          parcel.readString(),
          parcel.readString(),
          parcel.readSerializable() as ZonedDateTime?,
          parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<GuestReview?> {
      return arrayOfNulls(size)
    }
  }
}
