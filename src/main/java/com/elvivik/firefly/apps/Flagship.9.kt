package com.elvivik.firefly.apps

import elvoro.schematize.api.DataNode
import elvoro.schematize.api.RecordNode
import elvoro.schematize.api.RootNode
import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

@Suppress("RedundantVisibilityModifier")
public class Flagship : RootNode {

    private var channel: Channel? = null

    public class Products : RecordNode {

        private var subscription: Subscription? = null
        private var seller: Seller? = null

        public data class Subscription(
            @Transient public val frequency: String = ""
        ) : DataNode {

            @SerializedName("com.elvivik.firefly.apps.subscription_data")
            private val subscriptionData: SubscriptionData = SubscriptionData(frequency)

        }

        /**
         * frequency defaults to empty, so an unset value is written as an empty string rather than
         * left out.
         */
        private class SubscriptionData(
            val frequency: String = ""
        )

        public data class Seller(
            @Transient public val id: String = ""
        ) : DataNode {

            /**
             * As with Subscription, only this wrapper reaches the JSON.
             */
            @SerializedName("com.elvivik.firefly.apps.seller_data")
            private val sellerData: SellerData = SellerData(id)

        }

        private class SellerData(
            val id: String = ""
        )

    }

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
         * Arguments are passed by position, so this order must match ChannelData's parameters. The
         * twenty values reach the JSON only through this field.
         */
        @SerializedName("com.elvivik.firefly.apps.channel_data")
        private val channelData: ChannelData = ChannelData(
            lastUpdated, queryParamAdgroup, queryParamAfid, queryParamButton, queryParamClkid,
            queryParamCpng, queryParamEmseq, queryParamFfid, queryParamFndsrc, queryParamGclid,
            queryParamGclsrc, queryParamLid, queryParamLnm, queryParamRef, queryParamTmnTrkId,
            queryString, queryStringDoubleclick, queryStringSalesforce, referrerDomain, referrerPath
        )

    }

}
