/*
 * Carries a product's primary image string plus an optional list of alternate image strings across
 * an Android Parcel.
 */
package com.elvivik.gram.model.product

import android.os.Parcel
import android.os.Parcelable

data class ProductImage(
    val primaryImage: String,
    val alternateImages: List<String>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(primaryImage)
        writeStringList(alternateImages)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ProductImage> = object : Parcelable.Creator<ProductImage> {
            override fun createFromParcel(source: Parcel): ProductImage =
                ProductImage(source)

            override fun newArray(size: Int): Array<ProductImage?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; the !! throws if the primary image
     * comes back null, and createStringArrayList returns null when a null list was written.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createStringArrayList()
    )
}
