/*
 * Holds the result of checking or unchecking a checklist entry for a registry and passes it
 * through a parcel as string, int and string, in that order.
 */
package com.elvivik.gram.model.checklist

import android.os.Parcel
import android.os.Parcelable

data class EditChecklist(
    val registryId: String,
    val checked: Boolean,
    val checklistId: String
) : Parcelable{

    /**
     * Both strings must be present in the parcel, because a null read throws at the !! here.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(registryId)
        // The Boolean is stored as 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (checked) 1 else 0)
        parcel.writeString(checklistId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EditChecklist> {
        override fun createFromParcel(parcel: Parcel): EditChecklist {
            return EditChecklist(parcel)
        }

        override fun newArray(size: Int): Array<EditChecklist?> {
            return arrayOfNulls(size)
        }
    }
}
