package com.elvivik.giftregistry.data.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize lets the destination id travel inside a Bundle.
 */
@Parcelize
data class NavigationDestination(val destinationId:Int):Parcelable
