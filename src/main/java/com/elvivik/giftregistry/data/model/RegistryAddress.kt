/*
 * Parcelable shipping address for a registry, which can split a ZIP+4 code into its two parts.
 */
package com.elvivik.giftregistry.data.model

import android.os.Parcel
import android.os.Parcelable

data class RegistryAddress(
    val firstName: String,
    val lastName: String,
    val addressLine1: String,
    val addressLine2: String?,
    val city: String,
    val state: String,
    val zipCode: String,
    val mobile: String,
    val country: String = "US"
):Parcelable{
    val zipPrefix:String
        get() = if(zipCode.contains("-")) zipCode.split("-")[0] else zipCode

    val zipSuffix:String?
        get() = if(zipCode.contains("-")) zipCode.split("-")[1] else null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order here must match createFromParcel: nine strings in constructor order, where
        // addressLine2 is the only one read back without !!, so a null there survives the trip.
        listOf(firstName, lastName, addressLine1, addressLine2, city, state, zipCode, mobile, country).forEach { dest.writeString(it) }
    }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<RegistryAddress> {
        override fun createFromParcel(source: Parcel) = RegistryAddress(source.readString()!!, source.readString()!!,
            source.readString()!!, source.readString(), source.readString()!!, source.readString()!!,
            source.readString()!!, source.readString()!!, source.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<RegistryAddress>(size)
    }
}
