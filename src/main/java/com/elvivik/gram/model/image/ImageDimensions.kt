/*
 * Holds a crop rectangle as four floats for origin and size. It parses the rectangle from an
 * X-separated string and prints it back in the same form, and is Parcelable so it can travel in
 * Android bundles and intents.
 */
package com.elvivik.gram.model.image

import android.os.Parcel
import android.os.Parcelable

data class ImageDimensions(
  val xOrigin: Float,
  val yOrigin: Float,
  val width: Float,
  val height: Float
): Parcelable {

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ImageDimensions> {
      // Reads x, y, width and height in the order writeToParcel writes them, so a change to one
      // side needs the same change on the other.
      override fun createFromParcel(parcel: Parcel): ImageDimensions {
        return ImageDimensions(parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat())
      }

      override fun newArray(size: Int): Array<ImageDimensions?> {
        return arrayOfNulls(size)
      }
    }

    // Reads "xOriginXyOriginXwidthXheight" from the part before the first "|".
    fun parse(dimensions: String): ImageDimensions? {
      // "10X20X300X400|extra" gives 10, 20, 300 and 400. Parts after the fourth are ignored, and a
      // non-numeric part throws NumberFormatException.
      val cropDimensions = dimensions.split("|").get(0).split("X")
      if (cropDimensions.size < 4)
        return null
      return ImageDimensions(
          cropDimensions.get(0).toFloat(),
          cropDimensions.get(1).toFloat(),
          cropDimensions.get(2).toFloat(),
          cropDimensions.get(3).toFloat()
      )
    }
  }

  override fun toString(): String {
    // Float formatting gives "10.0X20.0X300.0X400.0", which parse reads back to the same values.
    return "" + xOrigin + "X" + yOrigin + "X" + width + "X" + height
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeFloat(xOrigin)
    parcel.writeFloat(yOrigin)
    parcel.writeFloat(width)
    parcel.writeFloat(height)
  }
}
