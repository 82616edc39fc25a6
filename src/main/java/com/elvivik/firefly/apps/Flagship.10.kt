package com.elvivik.firefly.apps

import elvoro.schematize.api.DataNode
import elvoro.schematize.api.RecordNode
import elvoro.schematize.api.RootNode
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

// This file shows part 10 of 20 of the Flagship class. This part holds the nested
// ChannelData, Offers and OfferInfo classes, which carry channel, offer and offer-info data.
// Used here, declared in other parts:
//   private class OfferInfoData
class Flagship : RootNode {

    /**
     * Every field defaults to an empty string, so an absent value and an empty one cannot be told
     * apart.
     */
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

    /**
     * With a default on every parameter Kotlin also generates a no-arg constructor, so fields
     * absent from the input keep these defaults instead of null.
     */
    data class Offers(
        val offerId: String = "",
        val offerPosition: String = "",
        val offerSelected: Boolean = false,
        val offerType: String = ""
    ) : DataNode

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
}
