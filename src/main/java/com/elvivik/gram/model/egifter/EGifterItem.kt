/*
 * Holds one registry item's collected total and completion percentage as a Parcelable.
 * writeToParcel and CREATOR must agree on field order: two strings, a float, then an int.
 */
package com.elvivik.gram.model.egifter

import android.os.Parcel
import android.os.Parcelable

data class EGifterItem(val itemId: String,
                       val registrySequenceId: String,
                       val totalCollected: Float,
                       val percentComplete: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeString(registrySequenceId)
        parcel.writeFloat(totalCollected)
        parcel.writeInt(percentComplete)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EGifterItem> = object : Parcelable.Creator<EGifterItem> {
            override fun createFromParcel(parcel: Parcel): EGifterItem {
                // Reads back in the order writeToParcel wrote. Either !! throws
                // NullPointerException if the parcel holds a null string at that position.
                return EGifterItem(parcel.readString()!!, parcel.readString()!!, parcel.readFloat(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<EGifterItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
