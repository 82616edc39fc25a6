package com.elvivik.gram.api.rules.response

import android.os.Parcel
import android.os.Parcelable

/**
 * @param registry_id unique registry ID
 * @param qualification true if user is qualified for the screener
 * @param rule_name rule associated with this response
 * @param response_details details associated with the Ethnio screener
 */
data class EthnioQualificationResponse(val registry_id: String,
                                       val qualification: Boolean,
                                       val rule_name: String,
                                       val response_details: EthnioScreenerResponse?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(registry_id)
        dest.writeInt(if (qualification) 1 else 0)
        dest.writeString(rule_name)
        dest.writeParcelable(response_details, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EthnioQualificationResponse> = object : Parcelable.Creator<EthnioQualificationResponse> {
            override fun createFromParcel(parcel: Parcel) = EthnioQualificationResponse(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readParcelable(EthnioScreenerResponse::class.java.classLoader))

            override fun newArray(size: Int): Array<EthnioQualificationResponse?> = arrayOfNulls(size)
        }
    }
}
