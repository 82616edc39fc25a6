/*
 * Carries a registrant's names, role, type, optional email and optional shipping address, and lets
 * Android pass it in a Parcel by writing and reading the six fields in one fixed order.
 */
package com.elvivik.gram.model.grws

import android.os.Parcel
import android.os.Parcelable

data class Registrant(
    val firstName: String,
    val lastName: String,
    val role: String = "",
    val type: String = "",
    val email: String? = null,
    val shippingAddress: ShippingAddress? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(role)
        dest.writeString(type)
        dest.writeString(email)
        dest.writeParcelable(shippingAddress, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Registrant> = object : Parcelable.Creator<Registrant> {
            // Must read in writeToParcel's order; the first four values were written from non-null
            // properties, hence the non-null assertions, while email and the address may come back
            // null.
            override fun createFromParcel(parcel: Parcel) = Registrant(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readParcelable(ShippingAddress::class.java.classLoader))

            override fun newArray(size: Int): Array<Registrant?> = arrayOfNulls(size)
        }
    }
}
