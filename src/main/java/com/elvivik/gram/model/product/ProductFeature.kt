/*
 * Holds a name and value pair and parcels it as two strings. createFromParcel reads them in that
 * same order and throws if either one reads back as null.
 */
package com.elvivik.gram.model.product

import android.os.Parcel
import android.os.Parcelable

data class ProductFeature(
    val name: String,
    val value: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<ProductFeature> {
        override fun createFromParcel(parcel: Parcel): ProductFeature {
            return ProductFeature(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ProductFeature?> {
            return arrayOfNulls(size)
        }
    }
}
