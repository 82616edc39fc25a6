package com.elvivik.gram.api.rules.response

import android.os.Parcel
import android.os.Parcelable

/**
 * @param id screener ID
 * @param title title to be shown to user
 * @param subtitle subtitle to be shown to user
 * @param body body of the prompt
 * @param url URL of the screener website to display
 */
data class EthnioScreenerResponse(val id: String?,
                                  val title: String?,
                                  val subtitle: String?,
                                  val body: String?,
                                  val url: String?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(body)
        dest.writeString(url)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EthnioScreenerResponse> = object : Parcelable.Creator<EthnioScreenerResponse> {
            override fun createFromParcel(parcel: Parcel) = EthnioScreenerResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())

            override fun newArray(size: Int): Array<EthnioScreenerResponse?> = arrayOfNulls(size)
        }
    }
}
