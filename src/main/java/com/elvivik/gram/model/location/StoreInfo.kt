/*
 * Pairs a StoreId and display name with a StoreAddress and makes the whole bundle a Parcelable.
 * Both nested objects write to and read from the same Parcel in turn, so their order here sets the
 * wire layout.
 */
package com.elvivik.gram.model.location

import android.os.Parcel
import android.os.Parcelable

import com.elvivik.gram.model.common.StoreId

data class StoreInfo(
        val storeId: StoreId,
        val storeName: String,
        val address: StoreAddress
) : Parcelable {

    class StoreInfoCreator : Parcelable.Creator<StoreInfo> {
        /**
         * Consumes the StoreId bytes first, then the name, then hands the rest to StoreAddress's
         * creator, mirroring writeToParcel.
         */
        override fun createFromParcel(source: Parcel) = StoreInfo(
                storeId = StoreId.CREATOR.createFromParcel(source),
                storeName = source.readString()!!,
                address = StoreAddress.CREATOR.createFromParcel(source)
        )

        override fun newArray(size: Int): Array<StoreInfo?> = kotlin.arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreInfo> = StoreInfoCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nested objects write straight into this parcel with flags 0, so their fields sit inline
        // between this object's own values.
        storeId.writeToParcel(parcel, 0)
        parcel.writeString(storeName)
        address.writeToParcel(parcel, 0)
    }

}
