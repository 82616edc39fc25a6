/*
 * Holds an address and parcels its six fields as strings in declaration order. The companion
 * CREATOR reads them back in that same order.
 */
package com.elvivik.gram.api.gam.response

import android.os.Parcel
import android.os.Parcelable

data class Address(
    val addressLine1: String,
    val addressLine2: String?,
    val city: String,
    val state: String,
    val zipCode: String,
    val country: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(addressLine1)
        dest.writeString(addressLine2)
        dest.writeString(city)
        dest.writeString(state)
        dest.writeString(zipCode)
        dest.writeString(country)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Address> {
        /**
         * addressLine2 and country are read without !!, to match their nullable types. A null in
         * any other slot throws.
         */
        override fun createFromParcel(parcel: Parcel) = Address(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString())

        override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
    }
}
