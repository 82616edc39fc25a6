/*
 * Describes one item type with four nullable strings and parcels them in declaration order, which
 * createFromParcel reads back in the same order. ChecklistCategory embeds these records inside its
 * own parcel, so this layout must stay in step with the reads there.
 */
package com.elvivik.gram.model.checklist

import android.os.Parcel
import android.os.Parcelable

data class ChecklistItemType(
        val id: String?,
        val name: String?,
        val endecaId: String?,
        val dimensionId: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(name)
            writeString(endecaId)
            writeString(dimensionId)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ChecklistItemType> = object : Parcelable.Creator<ChecklistItemType> {
            override fun createFromParcel(parcel: Parcel): ChecklistItemType {
                return with(parcel) {
                    val id = readString()
                    val name = readString()
                    val endecaId = readString()
                    val dimensionId = readString()
                    // All four fields are nullable, so a null written for any of them reads back
                    // as null without an error.
                    ChecklistItemType(id, name, endecaId, dimensionId)
                }
            }

            override fun newArray(i: Int): Array<ChecklistItemType?> {
                return arrayOfNulls(i)
            }
        }
    }
}
