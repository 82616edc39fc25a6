/*
 * Parcelable choice of whether to invite a co-registrant, plus the optional email.
 */
package com.elvivik.giftregistry.data.model

import android.os.Parcel
import android.os.Parcelable

data class NewRegistryParams(
    val inviteCoregistrant: Boolean,
    val coregistrantEmail: String?):Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // True is stored as 1 and false as 0, and any nonzero value reads back as true; the email
        // is written second and must be read second.
        dest.writeInt(if (inviteCoregistrant) 1 else 0)
        dest.writeString(coregistrantEmail)
    }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<NewRegistryParams> {
        override fun createFromParcel(source: Parcel) = NewRegistryParams(source.readInt() != 0, source.readString())
        override fun newArray(size: Int) = arrayOfNulls<NewRegistryParams>(size)
    }
}
