/*
 * Wraps a versioned list of StoreInfo records as a Parcelable. The list is written as a count
 * followed by each store in turn, and the creator reads the count first to know how many stores
 * follow.
 */
package com.elvivik.gram.model.location

import android.os.Parcel
import android.os.Parcelable

data class StoreLocationData(
        val version: Int,
        val storeInfo: List<StoreInfo>
) : Parcelable {

    class StoreLocationDataCreator : Parcelable.Creator<StoreLocationData> {
        override fun createFromParcel(source: Parcel): StoreLocationData {
            val version = source.readInt()
            // The count written by writeToParcel; it also presizes the ArrayList. For example, 3
            // means three StoreInfo blocks follow.
            val size = source.readInt()
            val storeInfo = ArrayList<StoreInfo>(size)

            // A count of 0 skips the loop and yields an empty list.
            for (i in 0 until size) {
                storeInfo.add(StoreInfo.CREATOR.createFromParcel(source))
            }

            return StoreLocationData(version, storeInfo)
        }


        override fun newArray(size: Int): Array<StoreLocationData?> = kotlin.arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreLocationData> = StoreLocationDataCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(version)
        // The size must come before the stores so the reader knows where the list ends.
        parcel.writeInt(storeInfo.size)
        storeInfo.forEach { store ->
            store.writeToParcel(parcel, 0)
        }
    }
}
