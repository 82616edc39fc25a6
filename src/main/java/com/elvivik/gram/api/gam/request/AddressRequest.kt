/*
 * Carries the fields for creating a shipping address. writeToParcel writes them in declaration
 * order: one string per text field, then an int for the default flag. CREATOR reads them back in
 * that same order.
 */
package com.elvivik.gram.api.gam.request

import android.os.Parcel
import android.os.Parcelable

data class AddressRequest(
    val firstName: String,
    val lastName: String,
    val addressLine1: String,
    val addressLine2: String?,
    val city: String,
    val state: String,
    val zipCode: String,
    val mobile: String,
    val defaultAddress: Boolean = false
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
        // The boolean is written as 1 or 0, and createFromParcel treats any non-zero value as
        // true.
        dest.writeInt(if (defaultAddress) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressRequest> = object : Parcelable.Creator<AddressRequest> {
            // Reads must follow writeToParcel's order. Each !! throws if a required field comes
            // back null; only addressLine2 may be null.
            override fun createFromParcel(parcel: Parcel) = AddressRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0)

            override fun newArray(size: Int): Array<AddressRequest?> = arrayOfNulls(size)
        }
    }
}
