/*
 * Holds one store's postal address and coordinates, and flattens them into an Android Parcel and
 * rebuilds them from one. writeToParcel and StoreAddressCreator must agree field for field, since
 * a Parcel carries no field names and is read back strictly in the order it was written.
 */
package com.elvivik.gram.model.location

import android.os.Parcel
import android.os.Parcelable

data class StoreAddress(
        val formattedAddress: String,
        val addressLine1: String,
        val city: String,
        val county: String?,
        val state: String,
        val postalCode: String,
        val latitude: Double,
        val longitude: Double
) : Parcelable {

    class StoreAddressCreator : Parcelable.Creator<StoreAddress> {
        /**
         * Reads the eight values in the exact order writeToParcel wrote them. Swapping any two
         * reads would shift every later value into the wrong field. A null in a non-null slot
         * throws from the !! checks.
         */
        override fun createFromParcel(source: Parcel) = StoreAddress(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readString()!!,
                source.readString()!!,
                source.readDouble(),
                source.readDouble()
        )

        override fun newArray(size: Int): Array<StoreAddress?> = kotlin.arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreAddress> = StoreAddressCreator()
    }


    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(formattedAddress)

        parcel.writeString(addressLine1)
        parcel.writeString(city)
        // county is the only nullable field here; writeString stores a null marker, which
        // readString turns back into null.
        parcel.writeString(county)
        parcel.writeString(state)
        parcel.writeString(postalCode)
        // Latitude then longitude, matching the last two readDouble calls in createFromParcel.
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

}
