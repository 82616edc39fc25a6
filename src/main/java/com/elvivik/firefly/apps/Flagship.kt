/*
 * Holds one payload as a tree of Kotlin objects that Gson turns into JSON, with Flagship at the
 * root. Each type held by a Flagship property implements RecordNode, and each type reachable only
 * inside those implements DataNode. Many types mark their constructor properties transient, which
 * Gson skips by default. At construction they copy those values into a private wrapper object
 * serialized under a namespaced key, so the public properties serve Kotlin callers and the wrapper
 * shapes the JSON. Scalar values in a wrapper are fixed once built, so changing them means
 * building a new object, for example with copy().
 */
package com.elvivik.firefly.apps

import elvoro.schematize.api.DataNode
import elvoro.schematize.api.RecordNode
import elvoro.schematize.api.RootNode
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class Flagship @JvmOverloads constructor(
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

    var notifications: Notifications? = null,

    private var timestamp: String = "",

    private var type: String = "",

    val componentNames: ArrayList<String> = arrayListOf(),
    val componentPositions: ArrayList<String> = arrayListOf(),
    val componentTypes: ArrayList<String> = arrayListOf(),
    val currentStoreId: String = "",
    val financialServiceContainerShown: Boolean = false,
    @Transient val favoriteStore: String = "",
    @JsonAdapter(FlagshipGsonAdapters.NullableList::class) @Transient val folioTabs: List<String> = arrayListOf(),
    val isAccountLinked: Boolean = false,
    val isDidYouForget: Boolean = false,
    val pageName: String = "",
    val pageType: String = "",
    val previousPage: String = "",
    val productContainerShown: Boolean = false,
    val projectCat: String = "",
    val projectDeptId: String = "",
    val projectLevel: String = "",
    val projectLevelId: String = "",
    val projectName: String = "",
    val projectTona: String = "",
    val searchRefinements: String = "",
    val success: Boolean = false,
    val totalModelImageWithPDP: Int = 0,
    @JsonAdapter(FlagshipGsonAdapters.NullableList::class) @Transient val upcTypes: List<String> = arrayListOf(),
    val userStatus: String = ""
) : RootNode {

    // Serialized plainly, with every field name as its JSON key. applicationRevision is the only
    // nullable field and goes through FlagshipGsonAdapters.NullableString. The rest default to
    // empty strings, which Gson writes as "" rather than leaving the key out.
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

    // A plain class, not a data class, so two Guest objects with equal fields are still unequal
    // and there is no copy(); build a new one to change a val. Scalar fields are written directly
    // under their own names. gsp, loyalty and thirdPartyIds are vars and can be swapped after
    // construction; Guest has no wrapper of its own, so Gson writes whichever object is set when
    // it runs. hasRedcard, isTeamMember and networkType are nullable, letting null stand apart
    // from false or "".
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
    ) : RecordNode {

        /**
         * The loyalty data
         * @param isEligible - whether the guest is eligible or not
         * @param isEnrolled - whether the guest is enrolled or not
         */
        data class Loyalty constructor(
            @Transient @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) val isEligible: Boolean? = null,
            @Transient @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) val isEnrolled: Boolean? = null
        ) : DataNode {
            // Serialized copy of the transient fields above
            @SerializedName("com.elvivik.firefly.apps.loyalty_data")
            private val loyaltyData: LoyaltyData = LoyaltyData(isEligible, isEnrolled)
        }

        // JSON shape of Loyalty, whose field names become the keys inside the object under
        // loyalty_data. Because it is private to Guest, only types nested in Guest can build it,
        // and the NullableBoolean adapters here, not those on Loyalty's transient fields, are the
        // ones Gson applies.
        private class LoyaltyData(
            @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) val isEligible: Boolean? = null,
            @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) val isEnrolled: Boolean? = null
        )

        /**
         * The 3rd party ids for the guest
         * @param source the source of the 3rd party data
         * @param id the 3rd party id
         */
        data class ThirdPartyIds constructor(
            val source: String = "",
            val id: String = ""
        ) : DataNode

        /**
         * The auth info is the gsp data for the guest app
         * @param clientId The app client id
         * @param assuranceLevel The token assurance level
         * @param guestType The guest type
         * @param tokenExpired whether the available token (if any) is expired
         * @param tokenLifetime the validity of the token (if any)
         */
        data class Gsp(
            @Transient val assuranceLevel: String = "",
            @Transient val clientId: String = "",
            @Transient val guestType: String = "",
            @Transient val tokenExpired: Boolean = false,
            @Transient val tokenLifetime: Long = 0L
        ) : DataNode {
            // Serialized copy of the transient fields above
            @SerializedName("com.elvivik.firefly.apps.gsp_data")
            private val gspData: GspData = GspData(assuranceLevel, clientId, guestType, tokenExpired, tokenLifetime)
        }

        // Field-for-field copy of Gsp's constructor in the same order. Gsp passes its values
        // positionally, and its first three are all Strings, so swapping assuranceLevel, clientId
        // and guestType would still compile but put each value under the wrong key. Gsp("L1",
        // "app", "guest") gives an object under gsp_data holding assuranceLevel "L1", clientId
        // "app", guestType "guest", tokenExpired false and tokenLifetime 0.
        private class GspData(
            val assuranceLevel: String = "",
            val clientId: String = "",
            val guestType: String = "",
            val tokenExpired: Boolean = false,
            val tokenLifetime: Long = 0L
        )
    }


    // Written directly, with each field under its own name. appLaunch and sessionHit default to 0,
    // and the other fields default to "" or false, so a default AppState still emits every key
    // except targetAppsInstalled, the one nullable field, whose null handling is left to
    // FlagshipGsonAdapters.NullableList. AppState and Flagship each carry their own pageName and
    // pageType, and nothing here keeps the two pairs equal.
    data class AppState(
            val appLaunch: Int = 0,
            val appUse: String = "",
            val bluetoothPermissions: Boolean = false,
            val cameraPermissions: Boolean = false,
            val locationPermissions: String = "",
            val locationEnabled: Boolean = false,
            val notificationsEnabled: Boolean = false,
            val pageName: String = "",
            val pageType: String = "",
            val previousPageName: String = "",
            val previousPageType: String = "",
            val previousSearchTerm: String = "",
            val screenOrientation: String = "",
            val sessionHit: Int = 0,
            @JsonAdapter(FlagshipGsonAdapters.NullableList::class)
            val targetAppsInstalled: List<String>? = null,
            val viewId: String = "",
            val viewType: String = "",
            val cmsPageId: String = "",
            val cmsPageType: String = ""
    ) : RecordNode

    // lat, long and inStore reach the JSON only through locationData. A Location built with
    // defaults cannot be told apart in the JSON from a real reading at 0,0; with default Gson
    // settings, leaving Flagship.location null is what removes the key. When Gson reads JSON back
    // it fills locationData, but the transient lat, long and inStore keep their defaults.
    data class Location(
            @field:Transient val lat: Float = 0f,
            @field:Transient val long: Float = 0f,
            @field:Transient val inStore: Boolean = false
    ) : RecordNode {
        // Serialized in place of the transient coordinate fields
        @SerializedName("com.elvivik.firefly.apps.location_data")
        private val locationData = LocationData(lat, long, inStore)
    }

    // Its field names, not Location's, set the inner JSON keys, so renaming lat or long here
    // changes the output while renaming them on Location does not. Location(1.5f, 2.5f, true)
    // gives location_data holding lat 1.5, long 2.5 and inStore true.
    private class LocationData(
            val lat: Float = 0f,
            val long: Float = 0f,
            val inStore: Boolean = false
    )


    // Written directly except expError, which ExpError routes through its own wrapper. expError is
    // a var, so an error can be attached after construction. Because this is a data class, that
    // change also alters equals and hashCode, which matters for an instance already stored in a
    // set or used as a map key.
    data class Experiments(
        var expError: ExpError? = null,
        val qualifiedContext: Int = 0,
        val qualifiedExperiment: String = "",
        val qualifiedPage: Int = 0,
        val qualifiedTreatment: String = "",
    ) : RecordNode {

        /**
         * ExpError("E1", "svc") serializes as
         * {"com.elvivik.firefly.apps.expError_data":{"code":"E1","source":"svc"}}, nested under
         * the experiment's expError key.
         */
        data class ExpError(
            @Transient val code: String = "",
            @Transient val source: String = "",
        ) : DataNode {
            // Code and source are transient; they are serialized through this nested object.
            @SerializedName("com.elvivik.firefly.apps.expError_data")
            private val expErrorData: ExpErrorData = ExpErrorData(code, source)
        }

        /**
         * Private to Experiments; it holds the code and source keys of the expError_data object.
         */
        private class ExpErrorData(
            val code: String = "",
            val source: String = "",
        )
    }

    // Written directly. treatmentDelivered is nullable and goes through NullableArrayList, so a
    // viewed experiment can carry no list at all instead of an empty one. Here @JsonAdapter has no
    // field: prefix, but because the annotation can target only types and fields, Kotlin still
    // places it on the backing field, where Gson looks.
    data class ExperimentsViewed(
        val contextQualified: String = "",
        @JsonAdapter(FlagshipGsonAdapters.NullableArrayList::class)
        var treatmentDelivered: ArrayList<TreatmentDelivered>? = null,
        val treatmentErrorId: String = "",
        val treatmentId: String = "",
    ) : RecordNode {

        /**
         * A plain key/value pair with no wrapper, written as an object with key and value, both
         * defaulting to "".
         */
        data class TreatmentDelivered(
            val key: String = "",
            val value: String = "",
        ) : DataNode
    }

    // Written directly, one key per field. Most flags are plain Boolean defaulting to false, so
    // every Checkout emits them. The five Boolean? flags (the three saveForLater ones,
    // giftCardSelected and creditCardScanned) go through NullableBoolean, letting null differ from
    // false. Money amounts are Float, which holds only about seven significant digits.
    data class Checkout(
        val preOrder: Boolean = false,
        val itemDiscounted: Boolean = false,

        val orderId: String = "",

        val cartAdd: Boolean = false,
        val cartView: Boolean = false,
        val cartRemove: Boolean = false,

        val billingView: Boolean = false,
        val emailDelivery: Boolean = false,
        val smsDelivery: Boolean = false,
        val giftcardScan: Boolean = false,

        val pickup: Boolean = false,

        val promoView: Boolean = false,
        val reviewOrderView: Boolean = false,

        @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) val saveForLaterATC: Boolean? = null,
        @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) val saveForLaterItem: Boolean? = null,
        @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) val saveForLaterRemove: Boolean? = null,

        val shippingView: Boolean = false,

        val purchase: Boolean = false,

        val demand: Float = 0f,
        val tax: Float = 0f,
        val shipping: Float = 0f,
        val handling: Float = 0f,
        val giftWrapRevenue: Float = 0f,
        val warrantyRevenue: Float = 0f,
        val orderDiscount: Float = 0f,
        val paymentMethod: String = "",
        val couponCode: String = "",
        val orderType: String = "",
        @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) val giftCardSelected: Boolean? = null,
        @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) val creditCardScanned: Boolean? = null
    ) : RecordNode

    // loved and lovedItems reach the JSON only inside crush_data. lovedItems is itself a
    // LovedItems with its own wrapper, so the output nests two namespaced keys: crush_data, then
    // lovedItems, then lovedItems_data.
    data class Crush(
        @Transient @com.google.gson.annotations.JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) val loved: Boolean?=null,
        @Transient val lovedItems: LovedItems?=null // nullable object
    ) : RecordNode {
        // serialized form of the transient constructor values
        @com.google.gson.annotations.SerializedName("com.elvivik.firefly.apps.crush_data") private val crushData: CrushData = CrushData(loved, lovedItems)
    }

    // The keys inside crush_data are these field names. lovedItems is a var here, but crushData is
    // private to Crush, so only Crush's initializer fills it.
    private class CrushData(
        @com.google.gson.annotations.JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) val loved: Boolean?=null,
        var lovedItems: LovedItems?=null // nullable object
    ) 

    // Under Crush, LovedItems("BrandA", true) appears as a lovedItems object holding
    // lovedItems_data with brandName and removed. Both values are nullable and go through
    // NullableString and NullableBoolean on the serialized copy.
    data class LovedItems(
        @Transient @com.google.gson.annotations.JsonAdapter(FlagshipGsonAdapters.NullableString::class) val brandName: String?=null, // nullable string
        @Transient @com.google.gson.annotations.JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) val removed: Boolean?=null
    ) : DataNode {
        // serialized form of the transient constructor values
        @com.google.gson.annotations.SerializedName("com.elvivik.firefly.apps.lovedItems_data") private val lovedItemsData: LovedItemsData = LovedItemsData(brandName, removed)
    }

    // Inner shape of lovedItems_data; the field names here are the JSON keys, and these adapters
    // are the ones Gson applies.
    private class LovedItemsData(
        @com.google.gson.annotations.JsonAdapter(FlagshipGsonAdapters.NullableString::class) val brandName: String?=null, // nullable string
        @com.google.gson.annotations.JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) val removed: Boolean?=null
    ) 

    // One product entry, written directly under each field's name except atp, fulfillment,
    // subscription and seller, whose types each nest their own namespaced wrapper. Availability,
    // stock, rating and review-count fields are nullable and go through FlagshipGsonAdapters. The
    // remaining Booleans, Floats and Ints default to false or 0 and appear in every output. promos
    // is a List<String>, not the Promos type that PromotionInfo holds.
    data class Products(
        val addOnItem: Boolean = false, // boolean (primitive)
        var atp: Atp?=null, // nullable object
        @com.google.gson.annotations.JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) val availDriveUp: Boolean?=null,
        @com.google.gson.annotations.JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) val availShipToStore: Boolean?=null,
        @com.google.gson.annotations.JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) val availStorePickupToday: Boolean?=null,
        @com.google.gson.annotations.JsonAdapter(FlagshipGsonAdapters.NullableFloat::class) val averageRating: Float?=null,
        val childTCIN: String = "", // string
        val discount: Float = 0f, // float
        val discountedLinePrice: Float = 0f, // float
        val dpciDisplayed: String = "", // string
        val ffType: String = "", // string
        var fulfillment: Fulfillment?=null, // nullable object
        val giftWrap: Float = 0f, // float
        @com.google.gson.annotations.JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) val inStockInStore: Boolean?=null,
        @com.google.gson.annotations.JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) val inStockOnline: Boolean?=null,
        val lineDiscount: Float = 0f, // float
        val linePrice: Float = 0f, // float
        @com.google.gson.annotations.JsonAdapter(FlagshipGsonAdapters.NullableInt::class) val numberOfReviews: Int?=null, // nullable integer
        val onSale: Boolean = false, // boolean (primitive)
        val placementType: String = "", // string
        val position: String = "", // string
        val price: Float = 0f, // float
        val productViews: Boolean = false, // boolean (primitive)
        val promos: List<String> = emptyList(), // empty list
        @com.google.gson.annotations.JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) val seeInYourSpace: Boolean?=null,
        val shippingMethod: String = "", // string
        @com.google.gson.annotations.JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) val soldInStore: Boolean?=null,
        @com.google.gson.annotations.JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) val soldOnline: Boolean?=null,
        val storeId: String = "", // string
        var subscription: Subscription?=null, // nullable object
        val subscriptionEligible: Boolean = false, // boolean (primitive)
        val tcin: String = "", // string
        val unitPrice: Float = 0f, // float
        val units: Int = 0, // integer
        var seller: Seller?=null, // nullable object
        val warranty: Float = 0f, // float
        val webClass: String = "" // string
    ) : RecordNode {

        // Copies five transient Strings positionally into AtpData. Because every value is a
        // String, a reordered argument list would compile and put values under the wrong keys, so
        // the call must stay in step with AtpData's constructor.
        data class Atp (
            @Transient
            val edd: String = "",

            @Transient
            val fulfillment: String = "",

            @Transient
            val limitedQty: String = "",

            @Transient
            val obgb: String = "",

            @Transient
            val storeLimitedQty: String = ""
        ) : DataNode {
            // Serialized in place of the transient fields above.
            @SerializedName(value = "com.elvivik.firefly.apps.atp_data")
            private val atpData: AtpData = AtpData(edd, fulfillment, limitedQty, obgb, storeLimitedQty)
        }

        // Private to Products; its field names become the keys under atp_data. For example,
        // Atp(edd = "2d") yields atp_data with edd "2d" and the other four keys as "".
        private class AtpData (
                val edd: String = "",
                val fulfillment: String = "",
                val limitedQty: String = "",
                val obgb: String = "",
                val storeLimitedQty: String = ""
        )

        // Products has no Shipping field of its own; Shipping is reached only through
        // Fulfillment.shipping, so its shipping_data object appears inside fulfillment_data.
        data class Shipping (
            @Transient
            val method: String = "",

            @Transient
            val isTwoDayEligible: Boolean = false
        ) : DataNode {
            // Serialized in place of the transient fields above.
            @SerializedName(value = "com.elvivik.firefly.apps.shipping_data")
            private val shippingData: ShippingData = ShippingData(method, isTwoDayEligible)
        }

        // Shipping("standard", true) gives shipping_data with method "standard" and
        // isTwoDayEligible true.
        private class ShippingData (
                val method: String = "",
                val isTwoDayEligible: Boolean = false
        )

        // Holding a Shipping gives several levels of nesting. Products(fulfillment =
        // Fulfillment(Shipping("standard", true))) writes fulfillment, then fulfillment_data, then
        // shipping, then shipping_data, then method and isTwoDayEligible. With default Gson
        // settings, a null shipping leaves fulfillment_data as an empty object.
        data class Fulfillment (
            @Transient
            val shipping: Shipping? = null
        ) : DataNode {
            // Serialized in place of the transient field above.
            @SerializedName(value = "com.elvivik.firefly.apps.fulfillment_data")
            private val fulfillmentData: FulfillmentData = FulfillmentData(shipping)
        }

        // shipping is a var, but only Fulfillment's initializer sets it. The inner key shipping
        // comes from this field name.
        private class FulfillmentData (
                var shipping: Shipping? = null
        )

        // frequency reaches the JSON only through the wrapper. Subscription("monthly") gives
        // {"com.elvivik.firefly.apps.subscription_data":{"frequency":"monthly"}}.
        public data class Subscription(
            @Transient public val frequency: String = ""
        ) : DataNode {

            /**
             * Built from frequency at construction. Data-class equals, hashCode and toString use
             * only frequency, so this field never affects them, and copy(frequency = ...) builds a
             * fresh wrapper.
             */
            @SerializedName("com.elvivik.firefly.apps.subscription_data")
            private val subscriptionData: SubscriptionData = SubscriptionData(frequency)

        }

        // Single-field inner shape of subscription_data.
        private class SubscriptionData(
            val frequency: String = ""
        )

        // Same single-field pattern as Subscription, applied to id.
        public data class Seller(
            @Transient public val id: String = ""
        ) : DataNode {

            /**
             * Seller("123") serializes as {"com.elvivik.firefly.apps.seller_data":{"id":"123"}};
             * the id key comes from SellerData's field name.
             */
            @SerializedName("com.elvivik.firefly.apps.seller_data")
            private val sellerData: SellerData = SellerData(id)

        }

        // Inner shape of seller_data. It is private to Products, so only Products and its nested
        // types can build it.
        private class SellerData(
            val id: String = ""
        )

    }

    // Twenty transient String properties, all copied into channelData. Because every value is a
    // String, the positional call in channelData is where a mix-up compiles silently. A new field
    // has to go into the constructor, that call and ChannelData at the same position.
    public data class Channel(
        @Transient public val lastUpdated: String = "",
        @Transient public val queryParamAdgroup: String = "",
        @Transient public val queryParamAfid: String = "",
        @Transient public val queryParamButton: String = "",
        @Transient public val queryParamClkid: String = "",
        @Transient public val queryParamCpng: String = "",
        @Transient public val queryParamEmseq: String = "",
        @Transient public val queryParamFfid: String = "",
        @Transient public val queryParamFndsrc: String = "",
        @Transient public val queryParamGclid: String = "",
        @Transient public val queryParamGclsrc: String = "",
        @Transient public val queryParamLid: String = "",
        @Transient public val queryParamLnm: String = "",
        @Transient public val queryParamRef: String = "",
        @Transient public val queryParamTmnTrkId: String = "",
        @Transient public val queryString: String = "",
        @Transient public val queryStringDoubleclick: String = "",
        @Transient public val queryStringSalesforce: String = "",
        @Transient public val referrerDomain: String = "",
        @Transient public val referrerPath: String = ""
    ) : RecordNode {

        /**
         * Built once in declaration order from the constructor values. Channel is a data class, so
         * copy() rebuilds this wrapper, while equals, hashCode and toString ignore it.
         * Channel(referrerPath = "/home") writes channel_data with referrerPath "/home" and the
         * other nineteen keys as "".
         */
        @SerializedName("com.elvivik.firefly.apps.channel_data")
        private val channelData: ChannelData = ChannelData(
            lastUpdated, queryParamAdgroup, queryParamAfid, queryParamButton, queryParamClkid,
            queryParamCpng, queryParamEmseq, queryParamFfid, queryParamFndsrc, queryParamGclid,
            queryParamGclsrc, queryParamLid, queryParamLnm, queryParamRef, queryParamTmnTrkId,
            queryString, queryStringDoubleclick, queryStringSalesforce, referrerDomain, referrerPath
        )

    }

    // Its twenty field names are the keys under channel_data, in the same order as Channel's
    // constructor and the call that fills them.
    private class ChannelData(
        val lastUpdated: String = "",
        val queryParamAdgroup: String = "",
        val queryParamAfid: String = "",
        val queryParamButton: String = "",
        val queryParamClkid: String = "",
        val queryParamCpng: String = "",
        val queryParamEmseq: String = "",
        val queryParamFfid: String = "",
        val queryParamFndsrc: String = "",
        val queryParamGclid: String = "",
        val queryParamGclsrc: String = "",
        val queryParamLid: String = "",
        val queryParamLnm: String = "",
        val queryParamRef: String = "",
        val queryParamTmnTrkId: String = "",
        val queryString: String = "",
        val queryStringDoubleclick: String = "",
        val queryStringSalesforce: String = "",
        val referrerDomain: String = "",
        val referrerPath: String = ""
    )

    // Written directly with no wrapper; Offers values appear as the elements of the offers array
    // inside offerInfo_data.
    data class Offers(
        val offerId: String = "",
        val offerPosition: String = "",
        val offerSelected: Boolean = false,
        val offerType: String = ""
    ) : DataNode

    // All fourteen properties are transient and copied into offerInfoData. offers is passed by
    // reference, not copied, so adding to the ArrayList after construction changes the JSON, while
    // the scalar values stay as they were at construction. numberOfOffers is a separate value that
    // nothing here keeps equal to offers.size.
    data class OfferInfo(
        @Transient
        val addOffer: Boolean = false,
        @Transient
        val availableCartwheel: Int = 0,
        @Transient
        val availableCoupons: Int = 0,
        @Transient
        val collectionName: String = "",
        @Transient
        val collectionShared: Boolean = false,
        @Transient
        val numberOfOffers: Int = 0,
        @Transient
        val offerCategory: String = "",
        @Transient
        val offerCategoryFilter: String = "",
        @Transient
        val offers: ArrayList<Offers> = arrayListOf(),
        @Transient
        val offerSort: String = "",
        @Transient
        val removeOffer: Boolean = false,
        @Transient
        val strategyId: String = "",
        @Transient
        val strategyName: String = "",
        @Transient
        val strategyDescription: String = ""
    ) : RecordNode {
        // Only this copy of the transient fields above is serialized.
        @SerializedName(value = "com.elvivik.firefly.apps.offerInfo_data")
        private val offerInfoData = OfferInfoData(
            addOffer,
            availableCartwheel,
            availableCoupons,
            collectionName,
            collectionShared,
            numberOfOffers,
            offerCategory,
            offerCategoryFilter,
            offers,
            offerSort,
            removeOffer,
            strategyId,
            strategyName,
            strategyDescription
        )
    }

    // region OfferInfo data
    private class OfferInfoData(val addOffer: Boolean = false,
                                val availableCartwheel: Int = 0,
                                val availableCoupons: Int = 0,
                                val collectionName: String = "",
                                val collectionShared: Boolean = false,
                                val numberOfOffers: Int = 0,
                                val offerCategory: String = "",
                                val offerCategoryFilter: String = "",
                                var offers: ArrayList<Offers> = ArrayList(),
                                val offerSort: String = "",
                                val removeOffer: Boolean = false,
                                val strategyId: String = "",
                                val strategyName: String = "",
                                val strategyDescription: String = "")
    // endregion

    // region DealsNearby data
    data class DealsNearby(@Transient val refresh: Boolean = false,
                           @Transient val showList: Boolean = false,
                           @Transient val noLocation: Boolean = false,
                           @Transient val noOffers: Boolean = false) : RecordNode {
        /**
         * Built once from the constructor values. They are vals, so the wrapper always matches
         * them, and copy() builds a fresh wrapper. Output looks like
         * {"com.elvivik.firefly.apps.deals_nearby_data": {"refresh": false, ...}}.
         */
        @SerializedName("com.elvivik.firefly.apps.deals_nearby_data")
        private val dealsNearbyData = DealsNearbyData(
                refresh,
                showList,
                noLocation,
                noOffers
        )
    }

    // Four Boolean keys under deals_nearby_data. The key is spelled deals_nearby_data rather than
    // following the camel-case style of wrapper keys such as offerInfo_data, and consumers see it
    // exactly as written.
    private class DealsNearbyData(val refresh: Boolean = false,
                                  val showList: Boolean = false,
                                  val noLocation: Boolean = false,
                                  val noOffers: Boolean = false)
    // endregion

    // region Classifier data
    data class Classifier(@Transient val hasCategoryClassifier: Boolean = false,
                          @Transient val hasNullResults: Boolean = false,
                          @Transient val hasPartialResults: Boolean = false) : DataNode {

        /**
         * Classifier(hasNullResults = true) writes classifier_data with hasCategoryClassifier
         * false, hasNullResults true and hasPartialResults false. A Classifier reaches the JSON
         * only inside SearchResults.
         */
        @SerializedName("com.elvivik.firefly.apps.classifier_data")
        private val classifierData = ClassifierData(
                hasCategoryClassifier,
                hasNullResults,
                hasPartialResults
        )
    }

    // Inner shape of classifier_data; renaming a field here renames its JSON key.
    private class ClassifierData(val hasCategoryClassifier: Boolean = false,
                                 val hasNullResults: Boolean = false,
                                 val hasPartialResults: Boolean = false)
    // endregion

    // region Refinement data
    data class Refinement(val type: String = "",
                          val value: String = "") : DataNode
    // endregion

    // region TypeAhead data
    data class TypeAhead(@Transient val type: String = "",
                         @Transient val typePosition: Int = 0,
                         @Transient val typeValue: String = "",
                         @Transient val source: String = "",
                         @JsonAdapter(FlagshipGsonAdapters.NullableString::class) @Transient val subType: String? = null,
                         @JsonAdapter(FlagshipGsonAdapters.NullableInt::class) @Transient val subTypePosition: Int? = null,
                         @JsonAdapter(FlagshipGsonAdapters.NullableString::class)  @Transient val subTypeValue: String? = null) : DataNode {

        /**
         * Copies the seven transient values. The three sub-type values are nullable and carry
         * their NullableString and NullableInt adapters on both TypeAhead and TypeAheadData, but
         * only the TypeAheadData copies are serialized.
         */
        @SerializedName("com.elvivik.firefly.apps.typeAhead_data")
        private val typeAheadData = TypeAheadData(
                type,
                typePosition,
                typeValue,
                source,
                subType,
                subTypePosition,
                subTypeValue
        )
    }

    // Keys under typeAhead_data. TypeAhead("term", 2, "shoes", "hist") gives type "term",
    // typePosition 2, typeValue "shoes" and source "hist", while the null sub-type values are
    // handled by their adapters.
    private class TypeAheadData(val type: String = "",
                                val typePosition: Int = 0,
                                val typeValue: String = "",
                                val source: String = "",
                                @JsonAdapter(FlagshipGsonAdapters.NullableString::class) val subType: String? = null,
                                @JsonAdapter(FlagshipGsonAdapters.NullableInt::class) val subTypePosition: Int? = null,
                                @JsonAdapter(FlagshipGsonAdapters.NullableString::class) val subTypeValue: String? = null)
    // endregion


    // <editor-fold desc="SearchResults">
    data class SearchResults(
        @Transient val classifier: Classifier? = null,
        @Transient val displayView: String = "",
        @Transient val newSearch: Boolean = false,
        @Transient val nullSearch: Boolean = false,
        @Transient val previousSearchTerm: String = "",
        @Transient val refinement: ArrayList<Refinement> = ArrayList(),
        @Transient val resultCount: Int = 0,
        @Transient val scan: Boolean = false,
        @Transient val scanError: Boolean = false,
        @Transient val scanType: String = "",
        @Transient val search: Boolean = false,
        @Transient val searchAutocorrect: Boolean = false,
        @Transient val searchCategory: String = "",
        @Transient val searchPage: String = "",
        @Transient val searchRawTerm: String = "",
        @Transient val searchRedirect: Boolean = false,
        @Transient val searchRephrase: Boolean = false,
        @Transient val searchTerm: String = "",
        @Transient val searchType: String = "",
        @Transient val sortMethod: String = "",
        @Transient val typeAhead: TypeAhead? = null,
        @Transient @JsonAdapter(FlagshipGsonAdapters.NullableInt::class) val typeAheadPosition: Int? = null
    ) : RecordNode {

        // Copies all twenty-two transient values in constructor order. classifier and typeAhead
        // carry their own wrappers, so classifier_data and typeAhead_data nest inside
        // searchResults_data. refinement is the caller's ArrayList, so later adds show up in the
        // output, while resultCount and the other scalars stay fixed.
        @SerializedName("com.elvivik.firefly.apps.searchResults_data")
        private val searchResultsData = SearchResultsData(
            classifier,
            displayView,
            newSearch,
            nullSearch,
            previousSearchTerm,
            refinement,
            resultCount,
            scan,
            scanError,
            scanType,
            search,
            searchAutocorrect,
            searchCategory,
            searchPage,
            searchRawTerm,
            searchRedirect,
            searchRephrase,
            searchTerm,
            searchType,
            sortMethod,
            typeAhead,
            typeAheadPosition
        )
    }
    // </editor-fold desc="SearchResults">

    data class Error(
            @Transient val id: String = "",
            @Transient val message: String = ""
    ) : RecordNode {
        /**
         * Error("404", "Not found") writes
         * {"com.elvivik.firefly.apps.error_data":{"id":"404","message":"Not found"}}. Inside
         * Flagship, this nested Error shadows kotlin.Error, so the platform type needs its full
         * name there.
         */
        @SerializedName("com.elvivik.firefly.apps.error_data")
        private val errorData = ErrorData(id, message)
    }

    // Five transient Strings copied positionally into RecClickData; RecClick reaches the JSON only
    // as Lnk.recClick.
    data class RecClick(
            @Transient val offerId: String = "",
            @Transient val position: String = "",
            @Transient val productId: String = "",
            @Transient val strategyId: String = "",
            @Transient val strategyName: String = ""
    ) : DataNode {
        /**
         * RecClick(position = "3") writes recClick_data with position "3" and offerId, productId,
         * strategyId and strategyName as "".
         */
        @SerializedName("com.elvivik.firefly.apps.recClick_data")
        private val recClickData = RecClickData(offerId, position, productId, strategyId, strategyName)
    }

    // x, y and accuracy default to 0, so a default object is still written, with zeros. Its
    // timestamp is its own value, separate from Flagship's private timestamp.
    data class InStoreLocation(
            @Transient val x: Float = 0.0F,
            @Transient val y: Float = 0.0F,
            @Transient val accuracy: Float = 0.0F,
            @Transient val storeId: String = "",
            @Transient val zoneId: String = "",
            @Transient val timestamp: String = ""
    ) : RecordNode {
        /**
         * Positional copy of all six values. x, y and accuracy are all Float, and storeId, zoneId
         * and timestamp are all String, so swapping two values within either group still compiles.
         */
        @SerializedName("com.elvivik.firefly.apps.inStoreLocation_data")
        private val inStoreLocationData = InStoreLocationData(x, y, accuracy, storeId, zoneId, timestamp)
    }

    // Keys under searchResults_data. classifier, refinement and typeAhead are vars, but only
    // SearchResults' initializer sets them, and typeAheadPosition's NullableInt adapter takes
    // effect here, on the serialized copy.
    private class SearchResultsData(
            var classifier: Classifier? = null,
            val displayView: String = "",
            val newSearch: Boolean = false,
            val nullSearch: Boolean = false,
            val previousSearchTerm: String = "",
            var refinement: ArrayList<Refinement> = arrayListOf(),
            val resultCount: Int = 0,
            val scan: Boolean = false,
            val scanError: Boolean = false,
            val scanType: String = "",
            val search: Boolean = false,
            val searchAutocorrect: Boolean = false,
            val searchCategory: String = "",
            val searchPage: String = "",
            val searchRawTerm: String = "",
            val searchRedirect: Boolean = false,
            val searchRephrase: Boolean = false,
            val searchTerm: String = "",
            val searchType: String = "",
            val sortMethod: String = "",
            var typeAhead: TypeAhead? = null,
            @JsonAdapter(value = FlagshipGsonAdapters.NullableInt::class)
            val typeAheadPosition: Int? = null
    )

    // Inner shape of error_data, with keys id and message.
    private class ErrorData(val id: String = "", val message: String = "")

    // Its field names set the six keys under inStoreLocation_data, in the order InStoreLocation
    // passes them.
    private class InStoreLocationData(
            val x: Float = 0.0F,
            val y: Float = 0.0F,
            val accuracy: Float = 0.0F,
            val storeId: String = "",
            val zoneId: String = "",
            val timestamp: String = ""
    )

    // Keys under recClick_data, in the order RecClick passes them.
    private class RecClickData(
            val offerId: String = "",
            val position: String = "",
            val productId: String = "",
            val strategyId: String = "",
            val strategyName: String = ""
    )


    // Eight transient Strings, all copied into contentClickData; ContentClick reaches the JSON
    // only as Lnk.contentClick.
    data class ContentClick(@Transient val column: String = "",
                            @Transient val component: String = "",
                            @Transient val componentType: String = "",
                            @Transient val container: String = "",
                            @Transient val contentType: String = "",
                            @Transient val linkName: String = "",
                            @Transient val row: String = "",
                            @Transient val position: String = "") : DataNode {
        // All eight values share one type, so the order in this call must match ContentClickData's
        // constructor. ContentClick(row = "1", column = "2") writes row "1" and column "2", with
        // the other six keys as "".
        @SerializedName("com.elvivik.firefly.apps.contentClick_data")
        private val contentClickData = ContentClickData(column, component, componentType, container, contentType, linkName, row, position)
    }

    // Keys under contentClick_data; renaming a field here renames the key.
    private class ContentClickData(val column: String = "",
                                     val component: String = "",
                                     val componentType: String = "",
                                     val container: String = "",
                                     val contentType: String = "",
                                     val linkName: String = "",
                                     val row: String = "",
                                     val position: String = "")

    // Two transient Strings serialized as listClick_data; ListClick reaches the JSON only as
    // Lnk.listClick.
    data class ListClick(@Transient val position: String = "",
                         @Transient val listType: String = "") : DataNode {
        /**
         * ListClick("2", "grid") writes
         * {"com.elvivik.firefly.apps.listClick_data":{"position":"2","listType":"grid"}}.
         */
        @SerializedName("com.elvivik.firefly.apps.listClick_data")
        private val listClickData = ListClickData(position, listType)
    }

    // Keys under listClick_data.
    private class ListClickData(val position: String = "",
                                val listType: String = "")

    // Two transient Strings serialized through navClickData; NavClick reaches the JSON only as
    // Lnk.navClick.
    data class NavClick(@Transient val text: String = "",
                        @Transient val type: String = "") : DataNode {
        /**
         * For example, NavClick("Home", "tab") serializes as
         * {"com.elvivik.firefly.apps.navClick_data": {"text": "Home", "type": "tab"}}.
         */
        @SerializedName("com.elvivik.firefly.apps.navClick_data")
        private val navClickData = NavClickData(text, type)
    }

    // Supplies the text and type keys under navClick_data.
    private class NavClickData(val text: String = "",
                               val type: String = "")

    // A single transient code serialized as promotions_data. Promotions reaches the JSON only as
    // Lnk.promotions and is a separate type from Promos and PromotionInfo.
    data class Promotions(@Transient val code: String = "") : DataNode {
        /**
         * Promotions("SAVE10") writes
         * {"com.elvivik.firefly.apps.promotions_data":{"code":"SAVE10"}}.
         */
        @SerializedName("com.elvivik.firefly.apps.promotions_data")
        private val promotionsData = PromotionsData(code)
    }

    // Inner shape of promotions_data.
    private class PromotionsData(val code: String = "")

    // Groups five optional link values, each with its own wrapper, so a set member nests twice:
    // lnk_data, then its field name such as navClick, then navClick_data. Nothing stops several
    // from being set at once, and every non-null one is written.
    data class Lnk(@Transient val recClick: RecClick? = null,
                   @Transient val contentClick: ContentClick? = null,
                   @Transient val listClick: ListClick? = null,
                   @Transient val navClick: NavClick? = null,
                   @Transient val promotions: Promotions? = null) : RecordNode {
        /**
         * Lnk(navClick = NavClick("Home", "tab")) writes
         * {"com.elvivik.firefly.apps.lnk_data":{"navClick":{"com.elvivik.firefly.apps.navClick_data":{"text":"Home","type":"tab"}}}};
         * default Gson settings leave out the four null members.
         */
        @SerializedName("com.elvivik.firefly.apps.lnk_data")
        private val lnkData = LnkData(recClick, contentClick, listClick, navClick, promotions)
    }

    // Field names here give the inner keys recClick, contentClick, listClick, navClick and
    // promotions.
    private class LnkData(var recClick: RecClick? = null,
                          var contentClick: ContentClick? = null,
                          var listClick: ListClick? = null,
                          var navClick: NavClick? = null,
                          var promotions: Promotions? = null)

    // Two transient Strings, location and value, serialized as customInteraction_data.
    data class CustomInteraction(@Transient val location: String = "",
                                 @Transient val value: String = "") : RecordNode {
        /**
         * CustomInteraction("banner", "tap") writes customInteraction_data with location "banner"
         * and value "tap".
         */
        @SerializedName("com.elvivik.firefly.apps.customInteraction_data")
        private val customInteractionData = CustomInteractionData(location, value)
    }

    // Inner keys location and value; both are Strings, so their order must match the positional
    // call.
    private class CustomInteractionData(val location: String = "",
                                        val value: String = "")

    // Written directly with name, position and type. Flagship.components holds these, while
    // Flagship's componentNames, componentPositions and componentTypes are separate string lists
    // that nothing here keeps in step with it.
    data class Components(
        val name: String = "",
        val position: String = "",
        val type: String = ""
    ) : RecordNode

    // Six transient Strings serialized through recommendationsData.
    data class Recommendations(
        @Transient val placementId: String = "",
        @Transient val categoryId: String = "",
        @Transient val docType: String = "",
        @Transient val strategyDescription: String = "",
        @Transient val strategyId: String = "",
        @Transient val strategyName: String = ""

    ) : RecordNode {
        /**
         * Strings only, so the positional order here must match RecommendationsData.
         * Recommendations(strategyId = "s1") writes recommendations_data with strategyId "s1" and
         * the other five keys as "".
         */
        @SerializedName("com.elvivik.firefly.apps.recommendations_data")
        private val recommendationsData =
            RecommendationsData(
                placementId,
                categoryId,
                docType,
                strategyDescription,
                strategyId,
                strategyName
            )
    }

    // Keys under recommendations_data.
    private class RecommendationsData(
        val placementId: String = "",
        val categoryId: String = "",
        val docType: String = "",
        val strategyDescription: String = "",
        val strategyId: String = "",
        val strategyName: String = ""
    )

    // Written directly as orderId, refunded and replaced; PastOrders values appear as the elements
    // of pastOrders inside orderManagement_data.
    data class PastOrders(
        val orderId: String = "",
        val refunded: Boolean = false,
        val replaced: Boolean = false
    ) : DataNode

    // Reached only through Gam, which passes it into GamData, so orderManagement_data sits inside
    // gam_data under the key orderManagement.
    data class OrderManagement(
        @Transient val pastOrders: ArrayList<PastOrders> = arrayListOf(),
        @JsonAdapter(FlagshipGsonAdapters.NullableList::class) @Transient val pickupStoreIds: List<String>? = null
    ) : DataNode {
        /**
         * pastOrders is the caller's ArrayList, so later adds reach the JSON. pickupStoreIds keeps
         * its NullableList adapter on the serialized copy.
         */
        @SerializedName("com.elvivik.firefly.apps.orderManagement_data")
        private val orderManagementData = OrderManagementData(pastOrders, pickupStoreIds)
    }

    // Inner shape of orderManagement_data.
    private class OrderManagementData(
        var pastOrders: ArrayList<PastOrders> = arrayListOf(),
        @JsonAdapter(FlagshipGsonAdapters.NullableList::class) val pickupStoreIds: List<String>? = null
    )

    /**
     * The flags are nullable so that an unset outcome can be told apart from false. Flag fields
     * are transient: Gson skips them even though each names its adapter.
     */
    class Gam(
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        @Transient val cancelItemSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        @Transient val createAccountSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        @Transient val createPasswordSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        @Transient val eddDelayAlert: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        @Transient val extendPickupTimeSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        @Transient val findOrderDetailSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        @Transient val findOrderSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        @Transient val giftCardBalanceSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        @Transient val giftCardSave: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        @Transient val loginSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        @Transient val newAddressRepromiseSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        @Transient val newEDDRepromiseSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        @Transient val newStoreRepromiseSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        @Transient val orderHistorySuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        @Transient val orderLookupSuccess: Boolean? = null,
        @Transient val orderManagement: OrderManagement? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        @Transient val passwordResetEmailSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        @Transient val passwordResetSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        @Transient val pickupPersonAddSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        @Transient val pickupPersonEditSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        @Transient val printGiftReceiptSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        @Transient val printReceiptSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        @Transient val printShippingLabelSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        @Transient val repromiseAlert: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        @Transient val shipToAddress: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        @Transient val shipToStore: Boolean? = null
    ) : RecordNode {
        // Compares the twenty-six constructor values and nothing else; gamData adds nothing the
        // flags do not already hold. && binds tighter than ||, so the chain runs only after the
        // identity check fails, and the is Gam test smart-casts other for every comparison.
        // orderManagement uses OrderManagement's data-class equals, which compares pastOrders and
        // pickupStoreIds.
        override fun equals(other: Any?): Boolean = (this === other) || other is Gam &&
            cancelItemSuccess == other.cancelItemSuccess &&
            createAccountSuccess == other.createAccountSuccess &&
            createPasswordSuccess == other.createPasswordSuccess &&
            eddDelayAlert == other.eddDelayAlert &&
            extendPickupTimeSuccess == other.extendPickupTimeSuccess &&
            findOrderDetailSuccess == other.findOrderDetailSuccess &&
            findOrderSuccess == other.findOrderSuccess &&
            giftCardBalanceSuccess == other.giftCardBalanceSuccess &&
            giftCardSave == other.giftCardSave &&
            loginSuccess == other.loginSuccess &&
            newAddressRepromiseSuccess == other.newAddressRepromiseSuccess &&
            newEDDRepromiseSuccess == other.newEDDRepromiseSuccess &&
            newStoreRepromiseSuccess == other.newStoreRepromiseSuccess &&
            orderHistorySuccess == other.orderHistorySuccess &&
            orderLookupSuccess == other.orderLookupSuccess &&
            orderManagement == other.orderManagement &&
            passwordResetEmailSuccess == other.passwordResetEmailSuccess &&
            passwordResetSuccess == other.passwordResetSuccess &&
            pickupPersonAddSuccess == other.pickupPersonAddSuccess &&
            pickupPersonEditSuccess == other.pickupPersonEditSuccess &&
            printGiftReceiptSuccess == other.printGiftReceiptSuccess &&
            printReceiptSuccess == other.printReceiptSuccess &&
            printShippingLabelSuccess == other.printShippingLabelSuccess &&
            repromiseAlert == other.repromiseAlert &&
            shipToAddress == other.shipToAddress &&
            shipToStore == other.shipToStore

        // Folds the same twenty-six values in the same order as equals, multiplying by 31 at each
        // step and using 0 for null, so objects equal under equals get equal codes. With only
        // shipToStore = true the result is 1231, the hash of Boolean true; with only shipToAddress
        // = true it is 1231 * 31 = 38161. Int overflow wraps silently. A field added to equals
        // must also be added here.
        override fun hashCode(): Int {
            // Starts from the first flag directly rather than from a seed, so a Gam with every
            // value null hashes to 0.
            var result = cancelItemSuccess?.hashCode() ?: 0
            result = result * 31 + (createAccountSuccess?.hashCode() ?: 0)
            result = result * 31 + (createPasswordSuccess?.hashCode() ?: 0)
            result = result * 31 + (eddDelayAlert?.hashCode() ?: 0)
            result = result * 31 + (extendPickupTimeSuccess?.hashCode() ?: 0)
            result = result * 31 + (findOrderDetailSuccess?.hashCode() ?: 0)
            result = result * 31 + (findOrderSuccess?.hashCode() ?: 0)
            result = result * 31 + (giftCardBalanceSuccess?.hashCode() ?: 0)
            result = result * 31 + (giftCardSave?.hashCode() ?: 0)
            result = result * 31 + (loginSuccess?.hashCode() ?: 0)
            result = result * 31 + (newAddressRepromiseSuccess?.hashCode() ?: 0)
            result = result * 31 + (newEDDRepromiseSuccess?.hashCode() ?: 0)
            result = result * 31 + (newStoreRepromiseSuccess?.hashCode() ?: 0)
            result = result * 31 + (orderHistorySuccess?.hashCode() ?: 0)
            result = result * 31 + (orderLookupSuccess?.hashCode() ?: 0)
            // orderManagement contributes its data-class hash, which covers its list contents, so
            // adding to pastOrders after construction changes this Gam's hash.
            result = result * 31 + (orderManagement?.hashCode() ?: 0)
            result = result * 31 + (passwordResetEmailSuccess?.hashCode() ?: 0)
            result = result * 31 + (passwordResetSuccess?.hashCode() ?: 0)
            result = result * 31 + (pickupPersonAddSuccess?.hashCode() ?: 0)
            result = result * 31 + (pickupPersonEditSuccess?.hashCode() ?: 0)
            result = result * 31 + (printGiftReceiptSuccess?.hashCode() ?: 0)
            result = result * 31 + (printReceiptSuccess?.hashCode() ?: 0)
            result = result * 31 + (printShippingLabelSuccess?.hashCode() ?: 0)
            result = result * 31 + (repromiseAlert?.hashCode() ?: 0)
            result = result * 31 + (shipToAddress?.hashCode() ?: 0)
            result = result * 31 + (shipToStore?.hashCode() ?: 0)
            return result
        }

        // Gson skips the transient constructor fields by default, so this copy is the only path by
        // which the flags reach the JSON, nested under one namespaced key. With default Gson
        // settings a null flag is omitted rather than written as null (a Gson with serializeNulls
        // writes it as null). The arguments are
        // positional and all but orderManagement are Boolean?, so a swapped pair still compiles
        // and reports the wrong flag. Keep this order matching GamData's constructor, where
        // orderManagement is sixteenth.
        @SerializedName("com.elvivik.firefly.apps.gam_data")
        private val gamData =
            GamData(
                cancelItemSuccess, createAccountSuccess, createPasswordSuccess, eddDelayAlert,
                extendPickupTimeSuccess, findOrderDetailSuccess, findOrderSuccess,
                giftCardBalanceSuccess, giftCardSave, loginSuccess,
                newAddressRepromiseSuccess, newEDDRepromiseSuccess, newStoreRepromiseSuccess, orderHistorySuccess,
                orderLookupSuccess, orderManagement, passwordResetEmailSuccess,
                passwordResetSuccess,
                pickupPersonAddSuccess, pickupPersonEditSuccess, printGiftReceiptSuccess,
                printReceiptSuccess, printShippingLabelSuccess, repromiseAlert, shipToAddress,
                shipToStore
            )

        // Spells out the twenty-six constructor values in data-class style, without gamData. Gam
        // is not a data class, so a new flag must be added here by hand.
        override fun toString(): String =
            "Gam(cancelItemSuccess=$cancelItemSuccess, createAccountSuccess=$createAccountSuccess, createPasswordSuccess=$createPasswordSuccess, eddDelayAlert=$eddDelayAlert, extendPickupTimeSuccess=$extendPickupTimeSuccess, findOrderDetailSuccess=$findOrderDetailSuccess, findOrderSuccess=$findOrderSuccess, giftCardBalanceSuccess=$giftCardBalanceSuccess, giftCardSave=$giftCardSave, loginSuccess=$loginSuccess, newAddressRepromiseSuccess=$newAddressRepromiseSuccess, newEDDRepromiseSuccess=$newEDDRepromiseSuccess, newStoreRepromiseSuccess=$newStoreRepromiseSuccess, orderHistorySuccess=$orderHistorySuccess, orderLookupSuccess=$orderLookupSuccess, orderManagement=$orderManagement, passwordResetEmailSuccess=$passwordResetEmailSuccess, passwordResetSuccess=$passwordResetSuccess, pickupPersonAddSuccess=$pickupPersonAddSuccess, pickupPersonEditSuccess=$pickupPersonEditSuccess, printGiftReceiptSuccess=$printGiftReceiptSuccess, printReceiptSuccess=$printReceiptSuccess, printShippingLabelSuccess=$printShippingLabelSuccess, repromiseAlert=$repromiseAlert, shipToAddress=$shipToAddress, shipToStore=$shipToStore)"
    }

    // Keys inside gam_data are these field names. Because this is the serialized copy, these
    // NullableBoolean adapters are the ones Gson applies, and the parameter order must match the
    // positional call in Gam.
    private class GamData(
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        val cancelItemSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        val createAccountSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        val createPasswordSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        val eddDelayAlert: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        val extendPickupTimeSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        val findOrderDetailSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        val findOrderSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        val giftCardBalanceSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        val giftCardSave: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        val loginSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        val newAddressRepromiseSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        val newEDDRepromiseSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        val newStoreRepromiseSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        val orderHistorySuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        val orderLookupSuccess: Boolean? = null,
        var orderManagement: OrderManagement? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        val passwordResetEmailSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        val passwordResetSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        val pickupPersonAddSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        val pickupPersonEditSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        val printGiftReceiptSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        val printReceiptSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        val printShippingLabelSuccess: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        val repromiseAlert: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        val shipToAddress: Boolean? = null,
        @field:JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        val shipToStore: Boolean? = null
    )

    // Copies the three transient values into walletData. giftCards and tenderInfo are shared
    // ArrayLists, so Gson writes whatever they hold at serialization time. giftCardTotalBalance is
    // fixed at construction, and nothing recomputes it from giftCards.
    public data class Wallet(
        @field:Transient val giftCards: ArrayList<GiftCards> = arrayListOf(),
        @field:Transient val giftCardTotalBalance: Float = 0f,
        @field:Transient val tenderInfo: ArrayList<TenderInfo> = arrayListOf()
    ) : RecordNode {
        // Serialized in place of the transient constructor fields
        @field:SerializedName(value = "com.elvivik.firefly.apps.wallet_data")
        private val walletData: WalletData = WalletData(
            giftCards,
            giftCardTotalBalance,
            tenderInfo
        )
    }

    // Keys under wallet_data; Wallet() writes empty arrays for giftCards and tenderInfo.
    private class WalletData(
        var giftCards: ArrayList<GiftCards> = arrayListOf(),
        val giftCardTotalBalance: Float = 0f,
        var tenderInfo: ArrayList<TenderInfo> = arrayListOf()
    )

    // Written directly as elements of wallet_data.giftCards.
    public data class GiftCards(
        val id: String = "",
        val balance: Float = 0f,
        val subType: String = "",
        val type: String = ""
        ): DataNode

    // Written directly as elements of wallet_data.tenderInfo; all six fields are non-null and are
    // always written.
    public data class TenderInfo(
        val defaultMobilePayment: Boolean = false,
        val tenderId: String = "",
        val tenderSelected: Boolean = false,
        val tenderSubType: String = "",
        val tenderSuccess: Boolean = false,
        val tenderType: String = ""
        ): DataNode

    // Five transient values copied into shoppingListInfoData. items is shared by reference, while
    // the flags and itemAddType are fixed at construction.
    public data class ShoppingListInfo(
        @field:Transient val addItem: Boolean = false,
        @field:Transient val checkOffItem: Boolean = false,
        @field:Transient val items: ArrayList<Items> = arrayListOf(),
        @field:Transient val itemAddType: String = "",
        @field:Transient val removeItem: Boolean = false
    ) : RecordNode {
        // Serialized in place of the transient constructor fields
        @field:SerializedName(value = "com.elvivik.firefly.apps.shoppingListInfo_data")
        private val shoppingListInfoData = ShoppingListInfoData(
            addItem,
            checkOffItem,
            items,
            itemAddType,
            removeItem
        )
    }

    // Keys under shoppingListInfo_data.
    private class ShoppingListInfoData(
        val addItem: Boolean = false,
        val checkOffItem: Boolean = false,
        var items: ArrayList<Items> = arrayListOf(),
        val itemAddType: String = "",
        val removeItem: Boolean = false
    )

    // Written directly as elements of shoppingListInfo_data.items; dealsAvailable is the one
    // nullable field and goes through NullableInt.
    public data class Items(
        @field:JsonAdapter(FlagshipGsonAdapters.NullableInt::class)
        val dealsAvailable: Int? = null,
        val name: String = "",
        val offerId: String = "",
        val position: String = "",
        val tcin: String = "",
        val viewState: String = ""
        ): DataNode


    // Voice("Find Milk", "find milk") writes voice_data with commandRawTerm "Find Milk" and
    // commandTerm "find milk". Both are Strings, so their positional order in voiceData matters.
    data class Voice(
        @Transient val commandRawTerm: String = "",
        @Transient val commandTerm: String = ""
    ) : RecordNode {
        // Only this nested object is serialized; the transient properties are skipped by Gson.
        @SerializedName("com.elvivik.firefly.apps.voice_data")
        private val voiceData: VoiceData = VoiceData(commandRawTerm, commandTerm)
    }

    // Keys under voice_data.
    private class VoiceData(
        val commandRawTerm: String = "",
        val commandTerm: String = ""
    )

    // A nullable date, transient and routed through eventData. Event reaches the JSON only as
    // Registry.event, so it appears inside registry_data.
    data class Event(
        @Transient
        @JsonAdapter(FlagshipGsonAdapters.NullableString::class)
        val date: String? = null
    ) : DataNode {
        /**
         * Event() has date null, so its event_data object holds at most a date key, and whether
         * that key appears depends on NullableString and Gson's null settings.
         */
        @SerializedName("com.elvivik.firefly.apps.event_data")
        private val eventData: EventData = EventData(date)
    }

    // Inner shape of event_data; the adapter here is the one Gson applies.
    private class EventData(
        @JsonAdapter(FlagshipGsonAdapters.NullableString::class)
        val date: String? = null
    )

    // Written directly, one name per element of registry_data.externalItems.
    data class ExternalItems(
        val name: String = ""
    ) : DataNode

    // A single transient couponStatus routed through offersBenefitsData; OffersBenefits reaches
    // the JSON only as Registry.offersBenefits.
    data class OffersBenefits(
        @Transient val couponStatus: String = ""
    ) : DataNode {
        /**
         * OffersBenefits("active") writes
         * {"com.elvivik.firefly.apps.offersBenefits_data":{"couponStatus":"active"}}.
         */
        @SerializedName("com.elvivik.firefly.apps.offersBenefits_data")
        private val offersBenefitsData: OffersBenefitsData = OffersBenefitsData(couponStatus)
    }

    // Inner shape of offersBenefits_data.
    private class OffersBenefitsData(
        val couponStatus: String = ""
    )

    // Written directly as elements of registry_data.registries. hasItems is nullable and goes
    // through NullableBoolean, while isPublic and numberOfItems default to false and 0.
    data class Registries(
        val eventDate: String = "",
        @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        val hasItems: Boolean? = null,
        val id: String = "",
        val isPublic: Boolean = false,
        val numberOfItems: Int = 0,
        val role: String = "",
        val subChannel: String = "",
        val type: String = ""
    ) : DataNode

    // Ten transient values copied into registryData. event and offersBenefits nest their own
    // wrappers, and externalItems and registries are shared ArrayLists, so items added later still
    // reach the JSON.
    data class Registry(
        @Transient val addToRegistry: Boolean = false,
        @Transient val createRegistry: Boolean = false,
        @Transient
        @JsonAdapter(FlagshipGsonAdapters.NullableString::class)
        val createRegistryType: String? = null,
        @Transient val event: Event? = null,
        @Transient val externalItems: ArrayList<ExternalItems> = ArrayList(),
        @Transient val giftGiver: Boolean = false,
        @Transient val offersBenefits: OffersBenefits? = null,
        @Transient val pathToAdd: String = "",
        @Transient val registries: ArrayList<Registries> = ArrayList(),
        @Transient val removeFromRegistry: Boolean = false
    ) : RecordNode {
        /**
         * Registry(createRegistry = true, event = Event("x")) writes registry_data with
         * createRegistry true and an event key holding event_data. The argument order must match
         * RegistryData, whose Boolean fields could be swapped without a compile error.
         */
        @SerializedName("com.elvivik.firefly.apps.registry_data")
        private val registryData: RegistryData = RegistryData(
            addToRegistry, createRegistry, createRegistryType, event, externalItems, giftGiver,
            offersBenefits, pathToAdd, registries, removeFromRegistry
        )
    }

    // Written directly as elements of promotionInfo_data.promos. startDate and endDate are plain
    // Strings that nothing here parses, and the ranks and thresholdValue default to 0.
    data class Promos(
            val id: String = "",
            val name: String = "",
            val type: String = "",
            val startDate: String = "",
            val endDate: String = "",
            val shortTagSpecialOffer: String = "",
            val priorityRank: Int = 0,
            val visibilityRank: Int = 0,
            val tcin: String = "",
            val thresholdType: String = "",
            val thresholdValue: Int = 0,
            val channel: String = ""
    ) : DataNode

    // A single transient list of Promos routed through promotionInfoData.
    data class PromotionInfo(
            @Transient val promos: ArrayList<Promos> = ArrayList()
    ) : RecordNode {
        /**
         * Shares the promos ArrayList, so PromotionInfo().promos.add(p) before serialization
         * yields promotionInfo_data whose promos array holds p; an empty list is written as [].
         */
        @SerializedName("com.elvivik.firefly.apps.promotionInfo_data")
        private val promotionInfoData = PromotionInfoData(promos)
    }

    // Two nullable flags, transient and routed through notificationsData.
    data class Notifications(
            @Transient @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) val isMarketingEnabled: Boolean? = null,
            @Transient @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) val isOrdersEnabled: Boolean? = null
    ) : RecordNode {
        /**
         * Only the NotificationsData copies and their NullableBoolean adapters are serialized; the
         * adapters on the constructor fields above are skipped along with those fields.
         */
        @SerializedName("com.elvivik.firefly.apps.notifications_data")
        private val notificationsData = NotificationsData(isMarketingEnabled, isOrdersEnabled)
    }

    // Keys under registry_data; the parameter order matches Registry's positional call.
    private class RegistryData(
            val addToRegistry: Boolean = false,
            val createRegistry: Boolean = false,
            @JsonAdapter(FlagshipGsonAdapters.NullableString::class) val createRegistryType: String? = null,
            var event: Event? = null,
            var externalItems: ArrayList<ExternalItems> = ArrayList(),
            val giftGiver: Boolean = false,
            var offersBenefits: OffersBenefits? = null,
            val pathToAdd: String = "",
            var registries: ArrayList<Registries> = ArrayList(),
            val removeFromRegistry: Boolean = false
    )

    // Inner shape of promotionInfo_data; promos is a var, but only PromotionInfo's initializer
    // sets it.
    private class PromotionInfoData(var promos: ArrayList<Promos> = ArrayList())

    // Inner shape of notifications_data, with the adapters Gson applies to the two flags.
    private class NotificationsData(
            @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) val isMarketingEnabled: Boolean? = null,
            @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) val isOrdersEnabled: Boolean? = null
    )
}
