package com.elvivik.giftregistry.data.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * coregistrantEmail may be null regardless of the inviteCoregistrant value.
 */
@Parcelize
data class NewRegistryParams(
    val inviteCoregistrant: Boolean,
    val coregistrantEmail: String?):Parcelable
