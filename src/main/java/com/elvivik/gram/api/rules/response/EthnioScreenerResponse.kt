package com.elvivik.gram.api.rules.response

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * @param id screener ID
 * @param title title to be shown to user
 * @param subtitle subtitle to be shown to user
 * @param body body of the prompt
 * @param url URL of the screener website to display
 */
@Parcelize
data class EthnioScreenerResponse(val id: String?,
                                  val title: String?,
                                  val subtitle: String?,
                                  val body: String?,
                                  val url: String?) : Parcelable
