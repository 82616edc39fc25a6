package com.elvivik.firefly.apps

import elvoro.schematize.api.RecordNode
import elvoro.schematize.api.RootNode
import com.google.gson.annotations.JsonAdapter

class Flagship constructor(
    var application: Application = Application(),

    var guest: Guest = Guest(),

    var appState: AppState = AppState(),

    var location: Location? = null,

    @field:JsonAdapter(FlagshipGsonAdapters.NullableArrayList::class)
    var experiments: ArrayList<Experiments>? = null,

    @field:JsonAdapter(FlagshipGsonAdapters.NullableArrayList::class)
    var experimentsViewed: ArrayList<ExperimentsViewed>? = null,

    var checkout: Checkout = Checkout(),

    var crush: Crush? = null,

    var products: ArrayList<Products> = arrayListOf(),

    var channel: Channel? = null,

    var offerInfo: OfferInfo? = null,

    var dealsNearby: DealsNearby? = null,

    var searchResults: SearchResults? = null,

    var error: Error? = null,

    var inStoreLocation: InStoreLocation? = null,

    var lnk: Lnk? = null,

    var customInteraction: CustomInteraction? = null,

    var components: ArrayList<Components> = arrayListOf(),

    var recommendations: Recommendations? = null,

    var gam: Gam? = null,

    var wallet: Wallet? = null,

    var shoppingListInfo: ShoppingListInfo? = null,

    var voice: Voice? = null,

    var registry: Registry? = null,

    var promotionInfo: PromotionInfo? = null,

    var notifications: Notifications? = null
) : RootNode {

    /**
     * As a data class, this record compares by value and offers copy(), while Flagship and Guest
     * compare by identity. Only applicationRevision may be null.
     */
    data class Application constructor(
        val name: String = "",
        @field:JsonAdapter(FlagshipGsonAdapters.NullableString::class)
        val applicationRevision: String? = null,
        val applicationVersion: String = "",
        val trackingVersion: String = "",
        val frameworkVersion: String = "",
        val schemaVersion: String = "",
        val serverTimestamp: String = "",
        val id: String = ""
    ) : RecordNode

    /**
     * Only gsp, loyalty and thirdPartyIds are var and can be replaced after construction. The
     * nullable Booleans keep "unknown" apart from false, while timezoneOffset falls back to 0.
     */
    class Guest constructor(
        val adId: String = "",
        val advertisingTrackingEnabled: Boolean = false,
        val currentTimezone: String = "",
        val cwVisitorId: String = "",
        val deviceType: String = "",
        val deviceVisitorId: String = "",
        val dnt: Boolean = false,
        val eventType: String = "",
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
