/*
 * Carries a guest's answer to a rule and implements Parcelable by hand. writeToParcel writes the
 * four strings in constructor order, and CREATOR reads them back in that same order.
 */
package com.elvivik.gram.api.rules.request

import android.os.Parcel
import android.os.Parcelable

/**
 * @param channel_name defaulted to Android to not have callers worry about setting this
 */
data class GuestResponseRequest(val registry_id: String,
                                val rule_name: String,
                                val guest_response: String,
                                val channel_name: String = "Android") : Parcelable {

    /**
     * If a field is added, it needs a write here and a read at the same position in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(registry_id)
        dest.writeString(rule_name)
        dest.writeString(guest_response)
        dest.writeString(channel_name)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for it when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GuestResponseRequest> = object : Parcelable.Creator<GuestResponseRequest> {
            // The !! reads hold because every field written is non-nullable.
            override fun createFromParcel(parcel: Parcel) = GuestResponseRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!)

            override fun newArray(size: Int): Array<GuestResponseRequest?> = arrayOfNulls(size)
        }
    }
}
