/*
 * Holds one saved profile address and parcels its eleven fields in declaration order. Text fields
 * go as strings, the default flag as an int, and addressType comes last. CREATOR reads them back
 * in that same order.
 */
package com.elvivik.gram.api.gam.response

import android.os.Parcel
import android.os.Parcelable

data class ProfileAddress(
    val firstName: String,
    val lastName: String,
    val addressLine1: String,
    val addressLine2: String?,
    val city: String,
    val state: String,
    val zipCode: String,
    val mobile: String?,
    val country: String,
    val defaultAddress: Boolean,
    val addressType: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(addressLine1)
        dest.writeString(addressLine2)
        dest.writeString(city)
        dest.writeString(state)
        dest.writeString(zipCode)
        dest.writeString(mobile)
        dest.writeString(country)
        // Written as 1 or 0, and read back as true for any non-zero value.
        dest.writeInt(if (defaultAddress) 1 else 0)
        dest.writeString(addressType)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ProfileAddress> {
        /**
         * Only addressLine2, mobile and addressType are read without !!. A null in any other
         * string slot throws on read.
         */
        override fun createFromParcel(parcel: Parcel) = ProfileAddress(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString())

        override fun newArray(size: Int): Array<ProfileAddress?> = arrayOfNulls(size)
    }
}
