package com.elvivik.gram.api.rules.request

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * @param channel_name defaulted to Android to not have callers worry about setting this
 */
@Parcelize
data class GuestResponseRequest(val registry_id: String,
                                val rule_name: String,
                                val guest_response: String,
                                val channel_name: String = "Android") : Parcelable
