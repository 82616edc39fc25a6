/*
 * Carries an image id, two URLs and optional dimensions. These are parcelled as three strings,
 * then a presence flag, then the dimensions only when the flag is 1.
 */
package com.elvivik.gram.model.grws

import android.os.Parcel
import android.os.Parcelable
import com.elvivik.gram.model.image.ImageDimensions

/**
 * Image information with optional dimensions.
 */
data class ImageInfo(val id: String, val profileImageUrl: String, val baseImageUrl: String, val dimensions: ImageDimensions? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(profileImageUrl)
        dest.writeString(baseImageUrl)

        // The 1/0 flag is the only marker telling createFromParcel whether dimension data follows.
        if (dimensions != null) {
            dest.writeInt(1)
            dimensions.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }
    companion object CREATOR : Parcelable.Creator<ImageInfo> {
        override fun createFromParcel(parcel: Parcel): ImageInfo {
            val id = parcel.readString()
            val profile = parcel.readString()
            val base = parcel.readString()
            // Fields are read in the same order they were written, so reordering either side
            // corrupts every later field.
            val containsDims = parcel.readInt()

            val dimensions: ImageDimensions?
            dimensions = if (containsDims != 0) {
                ImageDimensions.CREATOR.createFromParcel(parcel)
            } else {
                null
            }

            // The three strings are non-null properties, so a null read here throws
            // NullPointerException.
            return ImageInfo(id!!, profile!!, base!!, dimensions)
        }

        override fun newArray(size: Int): Array<ImageInfo?> {
            return arrayOfNulls(size)
        }
    }


}
