package com.elvivik.firefly.apps

import elvoro.schematize.api.DataNode
import elvoro.schematize.api.RecordNode
import elvoro.schematize.api.RootNode

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class Flagship : RootNode {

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

    /**
     * These property names become the JSON keys under the wrapper, so renaming one changes the
     * output.
     */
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
         * Same wrapper pattern as DealsNearby: only this field is written, under the namespaced
         * key.
         */
        @SerializedName("com.elvivik.firefly.apps.classifier_data")
        private val classifierData = ClassifierData(
                hasCategoryClassifier,
                hasNullResults,
                hasPartialResults
        )
    }

    /**
     * Property names here are the emitted JSON keys.
     */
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
         * The key mixes camel case ("typeAhead_data"), unlike the snake-case keys above. It is the
         * emitted name, so keep it as written.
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

    /**
     * The nullable sub-type fields are written through the Flagship adapters, so those adapters
     * decide what a null produces.
     */
    private class TypeAheadData(val type: String = "",
                                val typePosition: Int = 0,
                                val typeValue: String = "",
                                val source: String = "",
                                @JsonAdapter(FlagshipGsonAdapters.NullableString::class) val subType: String? = null,
                                @JsonAdapter(FlagshipGsonAdapters.NullableInt::class) val subTypePosition: Int? = null,
                                @JsonAdapter(FlagshipGsonAdapters.NullableString::class) val subTypeValue: String? = null)
    // endregion

}
