package com.elvivik.gram.api.rules.response

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * @param registry_id unique registry ID
 * @param qualification true if user is qualified for the screener
 * @param rule_name rule associated with this response
 * @param response_details details associated with the Ethnio screener
 */
@Parcelize
data class EthnioQualificationResponse(val registry_id: String,
                                       val qualification: Boolean,
                                       val rule_name: String,
                                       val response_details: EthnioScreenerResponse?) : Parcelable
