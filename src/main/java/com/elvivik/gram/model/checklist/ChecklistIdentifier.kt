/*
 * Pairs the tcin and dpci strings of a checklist entry and parcels them as two strings in that
 * order; CREATOR reads them back in the same order.
 */
package com.elvivik.gram.model.checklist

import android.os.Parcel
import android.os.Parcelable

data class ChecklistIdentifier(
        val tcin: String,
        val dpci: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(tcin)
            writeString(dpci)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ChecklistIdentifier> = object: Parcelable.Creator<ChecklistIdentifier>{
            override fun createFromParcel(parcel: Parcel): ChecklistIdentifier {
                return with(parcel) {
                    val tcin = readString()
                    val dpci = readString()
                    // Both fields are non-nullable, so a null read from the parcel throws here
                    // instead of building the object.
                    ChecklistIdentifier(tcin!!, dpci!!)
                }
            }

            override fun newArray(i: Int): Array<ChecklistIdentifier?> {
                return arrayOfNulls(i)
            }
        }
    }
}
