package com.elvivik.firefly.apps

import elvoro.schematize.api.DataNode
import elvoro.schematize.api.RecordNode
import elvoro.schematize.api.RootNode

class Flagship : RootNode {

    /**
     * Stays null until set. Gson leaves null fields out of its output unless serializeNulls is
     * enabled.
     */
    private var crush: Crush? = null // nullable record
    data class Crush(
        @Transient @com.google.gson.annotations.JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) val loved: Boolean?=null,
        @Transient val lovedItems: LovedItems?=null // nullable object
    ) : RecordNode {
        // serialized form of the transient constructor values
        @com.google.gson.annotations.SerializedName("com.elvivik.firefly.apps.crush_data") private val crushData: CrushData = CrushData(loved, lovedItems)
    }

    /**
     * Built once from Crush's values. The nested lovedItems is written through its own
     * lovedItemsData field, so the output nests as crush_data, then lovedItems, then
     * lovedItems_data.
     */
    private class CrushData(
        @com.google.gson.annotations.JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) val loved: Boolean?=null,
        var lovedItems: LovedItems?=null // nullable object
    ) 

    /**
     * Follows the same pattern as Crush: the constructor fields are transient and only
     * lovedItemsData is written.
     */
    data class LovedItems(
        @Transient @com.google.gson.annotations.JsonAdapter(FlagshipGsonAdapters.NullableString::class) val brandName: String?=null, // nullable string
        @Transient @com.google.gson.annotations.JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) val removed: Boolean?=null
    ) : DataNode {
        // serialized form of the transient constructor values
        @com.google.gson.annotations.SerializedName("com.elvivik.firefly.apps.lovedItems_data") private val lovedItemsData: LovedItemsData = LovedItemsData(brandName, removed)
    }

    /**
     * Its field names and adapters are what Gson writes for LovedItems, so they must stay aligned
     * with it.
     */
    private class LovedItemsData(
        @com.google.gson.annotations.JsonAdapter(FlagshipGsonAdapters.NullableString::class) val brandName: String?=null, // nullable string
        @com.google.gson.annotations.JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) val removed: Boolean?=null
    ) 

    /**
     * There is no transient wrapper here, so each field is written under its own name. Non-null
     * fields default to false, 0 or "", so an unset value looks the same as an explicit one. Only
     * the nullable fields can record that a value is absent.
     */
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
    ) : RecordNode 

}
