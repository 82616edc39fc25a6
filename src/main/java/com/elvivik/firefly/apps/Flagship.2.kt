package com.elvivik.firefly.apps

import elvoro.schematize.api.RecordNode
import elvoro.schematize.api.RootNode
import com.google.gson.annotations.JsonAdapter
import java.util.ArrayList

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. Gson
 * can call it, and keys missing from the JSON keep their empty-string or null defaults.
 */
class Flagship(private var guest: Guest? = null, private var timestamp: String = "",
               private var type: String = "") : RootNode {
    data class Guest(private val adId: String = "",
                     private val advertisingTrackingEnabled: Boolean = false,
                     private val currentTimezone: String = "",
                     private val cwVisitorId: String = "",
                     private val deviceType: String = "",
                     private val deviceVisitorId: String = "",
                     private val dnt: Boolean = false,
                     private val eventType: String = "",
                     var gsp: Gsp? = null,
                     @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
                     val hasRedcard: Boolean? = null,
                     val ipAddress: String = "",
                     @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
                     val isTeamMember: Boolean? = null,
                     val loginType: String = "",
                     val loggedInStatus: String = "",
                     var loyalty: Loyalty? = null,
                     @field:JsonAdapter(FlagshipGsonAdapters.NullableString::class)
                     val networkType: String? = null,
                     val newVisitor: Boolean = false,
                     val os: String = "",
                     val osVersion: String = "",
                     val osBuild: String = "",
                     val preferredLanguage: String = "",
                     val screenSize: String = "",
                     val session: String = "",
                     val systemTime: String = "",
                     val targetGuid: String = "",
                     @field:JsonAdapter(FlagshipGsonAdapters.NullableArrayList::class)
                     var thirdPartyIds: ArrayList<ThirdPartyIds>? = null,
                     val timezoneOffset: Int = 0,
                     val visitorId: String = "",
                     val relevantStoreId: String = "",
                     val authenticationType: String = ""
                    ) : RecordNode
}
