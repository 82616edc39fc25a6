/*
 * Holds a variant's name and swatch URL and writes them to an Android Parcel as two strings, name
 * first and then the URL text. The Parcel constructor must read them back in that same order.
 */
package com.elvivik.gram.model.product

import android.os.Parcel
import android.os.Parcelable
import okhttp3.HttpUrl

/**
 * Holds the data of a single variant type of a given product.
 */
data class ColorVariation(
  val name: String,
  val swatchUrl: HttpUrl
) : Parcelable {
  /**
   * Throws if either string is missing or if the URL text no longer parses, because both fields
   * are non-null.
   */
  constructor(parcel: Parcel) : this(
      parcel.readString()!!,
      HttpUrl.parse(parcel.readString())!!
  )

  override fun writeToParcel(
    parcel: Parcel,
    flags: Int
  ) {
    parcel.writeString(name)
    parcel.writeString(swatchUrl.toString())
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ColorVariation> {
    override fun createFromParcel(parcel: Parcel): ColorVariation {
      return ColorVariation(parcel)
    }

    override fun newArray(size: Int): Array<ColorVariation?> {
      return arrayOfNulls(size)
    }
  }
}
