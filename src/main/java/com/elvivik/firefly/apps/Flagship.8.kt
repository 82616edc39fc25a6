package com.elvivik.firefly.apps

import elvoro.schematize.api.DataNode
import elvoro.schematize.api.RecordNode
import elvoro.schematize.api.RootNode
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Root of the record tree; the products list is the only state it holds.
 */
class Flagship : RootNode {
    /**
     * Reading this before it has been assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var products: ArrayList<Products>

    /**
     * Only the fields routed through a FlagshipGsonAdapters adapter are declared nullable. atp,
     * fulfillment, subscription and seller are vars, so they can be replaced after construction.
     */
    data class Products (
            val addOnItem: Boolean,

            var atp: Atp?,

            @JsonAdapter(value = FlagshipGsonAdapters.NullableBoolean::class)
            val availDriveUp: Boolean?,

            @JsonAdapter(value = FlagshipGsonAdapters.NullableBoolean::class)
            val availShipToStore: Boolean?,

            @JsonAdapter(value = FlagshipGsonAdapters.NullableBoolean::class)
            val availStorePickupToday: Boolean?,

            @JsonAdapter(value = FlagshipGsonAdapters.NullableFloat::class)
            val averageRating: Float?,

            val childTCIN: String,

            val discount: Float,

            val discountedLinePrice: Float,

            val dpciDisplayed: String,

            val ffType: String,

            var fulfillment: Fulfillment?,

            val giftWrap: Float,

            @JsonAdapter(value = FlagshipGsonAdapters.NullableBoolean::class)
            val inStockInStore: Boolean?,

            @JsonAdapter(value = FlagshipGsonAdapters.NullableBoolean::class)
            val inStockOnline: Boolean?,

            val lineDiscount: Float,

            val linePrice: Float,

            @JsonAdapter(value = FlagshipGsonAdapters.NullableInt::class)
            val numberOfReviews: Int?,

            val onSale: Boolean,

            val placementType: String,

            val position: String,

            val price: Float,

            val productViews: Boolean,

            val promos: List<String>,

            @JsonAdapter(value = FlagshipGsonAdapters.NullableBoolean::class)
            val seeInYourSpace: Boolean?,

            val shippingMethod: String,

            @JsonAdapter(value = FlagshipGsonAdapters.NullableBoolean::class)
            val soldInStore: Boolean?,

            @JsonAdapter(value = FlagshipGsonAdapters.NullableBoolean::class)
            val soldOnline: Boolean?,

            val storeId: String,

            var subscription: Subscription?,

            val subscriptionEligible: Boolean,

            val tcin: String,

            val unitPrice: Float,

            val units: Int,

            var seller: Seller?,

            val warranty: Float,

            val webClass: String
    ) : RecordNode {

        // Gson skips the @Transient fields, so they are not restored from JSON. Only atpData,
        // built once from the constructor values, is written under the namespaced key.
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

        // Private, so only Atp builds one. Its property names become the JSON keys nested under
        // atp_data.
        private class AtpData (
                val edd: String = "",
                val fulfillment: String = "",
                val limitedQty: String = "",
                val obgb: String = "",
                val storeLimitedQty: String = ""
        )

        // Same wrapping pattern as Atp: method and isTwoDayEligible are written only through
        // shippingData.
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

        private class ShippingData (
                val method: String = "",
                val isTwoDayEligible: Boolean = false
        )

        // shipping is itself a Shipping, so the output nests fulfillment_data, then shipping, then
        // shipping_data.
        data class Fulfillment (
            @Transient
            val shipping: Shipping? = null
        ) : DataNode {
            // Serialized in place of the transient field above.
            @SerializedName(value = "com.elvivik.firefly.apps.fulfillment_data")
            private val fulfillmentData: FulfillmentData = FulfillmentData(shipping)
        }

        // Only Fulfillment builds one. shipping is fixed at construction because the class is
        // private.
        private class FulfillmentData (
                var shipping: Shipping? = null
        )
    }
}
