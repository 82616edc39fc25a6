package com.elvivik.firefly.apps

import elvoro.schematize.api.DataNode
import elvoro.schematize.api.RecordNode
import elvoro.schematize.api.RootNode

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

class Flagship : RootNode {
    /**
     * The class that represents a guest record
     * @param loyalty - the guest loyalty, data
     * @param gsp - the guest authentication data
     */
    class Guest : RecordNode {
        /**
         * Both start null until assigned.
         */
        private var loyalty: Loyalty? = null
        private var gsp: Gsp? = null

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

        /**
         * Gson skips Loyalty's transient fields, so this holder is what reaches the JSON, nested
         * under the namespaced loyalty_data key. Its fields carry the same NullableBoolean
         * adapter, so a null flag is written the same way it would be on Loyalty.
         */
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

        /**
         * This mirrors Gsp field for field with the same defaults, so a default Gsp writes "",
         * false and 0 here. A field added to Gsp must also be added here and to the GspData call,
         * or it never reaches the JSON.
         */
        private class GspData(
            val assuranceLevel: String = "",
            val clientId: String = "",
            val guestType: String = "",
            val tokenExpired: Boolean = false,
            val tokenLifetime: Long = 0L
        )
    }
}
