package com.elvivik.gram.model.common

import android.os.Parcel
import android.os.Parcelable

/**
 * Simple wrapper class for the rawStoreId.
 * Makes sure other layers of the application can only use this
 * StoreId object which enforces constructing a new StoreId with the constructor
 *
 */
data class StoreId(
    val rawStoreId: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rawStoreId)
    }

    /**
     * Required static creator class for reconstructing a StoreId from a Parcel
     */
    class StoreIdCreator : Parcelable.Creator<StoreId> {
        /**
         * Reads back the single string that writeToParcel writes, so the fields written and read
         * must stay in the same order and count.
         */
        override fun createFromParcel(parcel: Parcel) = StoreId(parcel.readString()!!)
        override fun newArray(size: Int): Array<StoreId?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreId> = StoreIdCreator()
    }
}
