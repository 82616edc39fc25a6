/*
 * Carries a checklist's most recently updated item (identifiers, description and image URL)
 * between Android components as a Parcelable. The secondary constructor and writeToParcel must use
 * the same field order, and CREATOR is what the platform calls to rebuild an instance from a
 * parcel.
 */
package com.elvivik.gram.model.checklist

import android.os.Parcel
import android.os.Parcelable

data class ChecklistLastUpdatedItem(
        val identifiers: ChecklistIdentifier?,
        val description: String?,
        val imageUrl: String?
): Parcelable {

    // A leading int flag tells whether the identifiers follow in the parcel
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) ChecklistIdentifier.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 1 is written before the identifiers, or a lone 0 when they are null, so the reader
        // knows whether to read them; null identifiers give just 0 followed by the two strings.
        if (identifiers != null) {
            parcel.writeInt(1)
            identifiers.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(description)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<ChecklistLastUpdatedItem> {
        override fun createFromParcel(parcel: Parcel): ChecklistLastUpdatedItem {
            return ChecklistLastUpdatedItem(parcel)
        }

        override fun newArray(size: Int): Array<ChecklistLastUpdatedItem?> {
            return arrayOfNulls(size)
        }
    }
}
