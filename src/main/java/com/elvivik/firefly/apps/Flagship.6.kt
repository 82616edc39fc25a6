package com.elvivik.firefly.apps

import elvoro.schematize.api.RecordNode
import elvoro.schematize.api.RootNode
import com.google.gson.annotations.JsonAdapter

/**
 * checkout defaults to null, so an instance built with no arguments carries no checkout record.
 */
data class Flagship(
    private var checkout: Checkout? = null
) : RootNode {
    /**
     * Every field has a default, so callers set only what an event needs. An unset flag reads as
     * false and an unset amount as 0f, indistinguishable from explicit values. The Boolean? fields
     * default to null instead and go through FlagshipGsonAdapters.NullableBoolean.
     */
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
}
