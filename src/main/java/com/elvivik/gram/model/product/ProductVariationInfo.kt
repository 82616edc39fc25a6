/*
 * Carries two nullable dimension labels through a Parcel as two strings, read back in the same
 * fixed order.
 */
package com.elvivik.gram.model.product

import android.os.Parcel
import android.os.Parcelable

/**
 * A parcelable class containing all the information required to indicate all the variations of a product
 */
data class ProductVariationInfo(
        val dimension1: String?,
        val dimension2: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel, first dimension1 and then
        // dimension2, and a null label comes back as null.
        dest.writeString(dimension1)
        dest.writeString(dimension2)
    }

    class ProductVariationInfoCreator: Parcelable.Creator<ProductVariationInfo> {
        override fun createFromParcel(source: Parcel): ProductVariationInfo = ProductVariationInfo(
                source.readString(),
                source.readString()
        )

        override fun newArray(size: Int): Array<ProductVariationInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = ProductVariationInfoCreator()
    }
}
