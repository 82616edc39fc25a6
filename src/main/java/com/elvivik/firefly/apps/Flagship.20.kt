package com.elvivik.firefly.apps

import elvoro.schematize.api.DataNode
import elvoro.schematize.api.RecordNode
import elvoro.schematize.api.RootNode
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class Flagship(
        var channel: Channel = Channel(),
        var notifications: Notifications = Notifications()
) : RootNode {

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

    data class PromotionInfo(
            @Transient val promos: ArrayList<Promos> = ArrayList()
    ) : RecordNode {
        /**
         * The serialized key is fixed by this string, so renaming the property leaves the output
         * unchanged, while editing the string changes it.
         */
        @SerializedName("com.elvivik.firefly.apps.promotionInfo_data")
        private val promotionInfoData = PromotionInfoData(promos)
    }

    /**
     * Both flags default to null, not false, so an unset value stays distinct from a disabled one;
     * they are serialized only through notificationsData.
     */
    data class Notifications(
            @Transient @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) val isMarketingEnabled: Boolean? = null,
            @Transient @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) val isOrdersEnabled: Boolean? = null
    ) : RecordNode {
        @SerializedName("com.elvivik.firefly.apps.notifications_data")
        private val notificationsData = NotificationsData(isMarketingEnabled, isOrdersEnabled)
    }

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

    private class PromotionInfoData(var promos: ArrayList<Promos> = ArrayList())

    private class NotificationsData(
            @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) val isMarketingEnabled: Boolean? = null,
            @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) val isOrdersEnabled: Boolean? = null
    )
}
