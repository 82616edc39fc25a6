package com.elvivik.firefly.apps

import elvoro.schematize.api.DataNode
import elvoro.schematize.api.RecordNode
import elvoro.schematize.api.RootNode
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class Flagship @JvmOverloads constructor(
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
    private lateinit var components: ArrayList<Components>

    private lateinit var recommendations: Recommendations

    data class Components(
        val name: String = "",
        val position: String = "",
        val type: String = ""
    ) : RecordNode

    /**
     * Equality and hashCode use only the six constructor values; recommendationsData is derived
     * from them and adds nothing.
     */
    data class Recommendations(
        @Transient val placementId: String = "",
        @Transient val categoryId: String = "",
        @Transient val docType: String = "",
        @Transient val strategyDescription: String = "",
        @Transient val strategyId: String = "",
        @Transient val strategyName: String = ""

    ) : RecordNode {
        /**
         * All six arguments are Strings passed by position, so swapping two still compiles but
         * writes each value under the other's key. Keep this order identical to
         * RecommendationsData's constructor.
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

    /**
     * Private, so it is only ever built by Recommendations. Its fields are not transient, which is
     * what lets the values reach the JSON.
     */
    private class RecommendationsData(
        val placementId: String = "",
        val categoryId: String = "",
        val docType: String = "",
        val strategyDescription: String = "",
        val strategyId: String = "",
        val strategyName: String = ""
    )

    data class PastOrders(
        val orderId: String = "",
        val refunded: Boolean = false,
        val replaced: Boolean = false
    ) : DataNode

    /**
     * Both constructor values are transient. They appear in the output only through
     * orderManagementData.
     */
    data class OrderManagement(
        @Transient val pastOrders: ArrayList<PastOrders> = arrayListOf(),
        @JsonAdapter(FlagshipGsonAdapters.NullableList::class) @Transient val pickupStoreIds: List<String>? = null
    ) : DataNode {
        /**
         * pastOrders is passed by reference, not copied, so later changes to that list show up
         * when this object is serialized. pickupStoreIds keeps its NullableList adapter on the
         * wrapper field, because the outer field is skipped.
         */
        @SerializedName("com.elvivik.firefly.apps.orderManagement_data")
        private val orderManagementData = OrderManagementData(pastOrders, pickupStoreIds)
    }

    private class OrderManagementData(
        var pastOrders: ArrayList<PastOrders> = arrayListOf(),
        @JsonAdapter(FlagshipGsonAdapters.NullableList::class) val pickupStoreIds: List<String>? = null
    )


    /**
     * The flags are nullable so that an unset outcome can be told apart from false.
     */
    class Gam(
        // The nullable flags are written through a JsonAdapter that accepts null values.
        @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) @Transient private val cancelItemSuccess: Boolean?,
        @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) @Transient private val createAccountSuccess: Boolean?,
        @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) @Transient private val createPasswordSuccess: Boolean?,
        @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) @Transient private val eddDelayAlert: Boolean?,
        @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) @Transient private val extendPickupTimeSuccess: Boolean?,
        @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) @Transient private val findOrderDetailSuccess: Boolean?,
        @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) @Transient private val findOrderSuccess: Boolean?,
        @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) @Transient private val giftCardBalanceSuccess: Boolean?,
        @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) @Transient private val giftCardSave: Boolean?,
        @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) @Transient private val loginSuccess: Boolean?,
        @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) @Transient private val newAddressRepromiseSuccess: Boolean?,
        @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) @Transient private val newEDDRepromiseSuccess: Boolean?,
        @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) @Transient private val newStoreRepromiseSuccess: Boolean?,
        @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) @Transient private val orderHistorySuccess: Boolean?,
        @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) @Transient private val orderLookupSuccess: Boolean?,
        @Transient private val orderManagement: OrderManagement?,
        @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) @Transient private val passwordResetEmailSuccess: Boolean?,
        @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) @Transient private val passwordResetSuccess: Boolean?,
        @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) @Transient private val pickupPersonAddSuccess: Boolean?,
        @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) @Transient private val pickupPersonEditSuccess: Boolean?,
        @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) @Transient private val printGiftReceiptSuccess: Boolean?,
        @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) @Transient private val printReceiptSuccess: Boolean?,
        @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) @Transient private val printShippingLabelSuccess: Boolean?,
        @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) @Transient private val repromiseAlert: Boolean?,
        @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) @Transient private val shipToAddress: Boolean?,
        @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class) @Transient private val shipToStore: Boolean?
    ) : RecordNode {
        // Gson skips the transient constructor fields by default, so this copy is the only path by
        // which the flags reach the JSON, nested under one namespaced key. With default Gson
        // settings a null flag is omitted rather than written as null. The arguments are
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
    }

    private class GamData(
        @SerializedName("cancelItemSuccess") var cancelItemSuccess: Boolean?,
        @SerializedName("createAccountSuccess") var createAccountSuccess: Boolean?,
        @SerializedName("createPasswordSuccess") var createPasswordSuccess: Boolean?,
        @SerializedName("eddDelayAlert") var eddDelayAlert: Boolean?,
        @SerializedName("extendPickupTimeSuccess") var extendPickupTimeSuccess: Boolean?,
        @SerializedName("findOrderDetailSuccess") var findOrderDetailSuccess: Boolean?,
        @SerializedName("findOrderSuccess") var findOrderSuccess: Boolean?,
        @SerializedName("giftCardBalanceSuccess") var giftCardBalanceSuccess: Boolean?,
        @SerializedName("giftCardSave") var giftCardSave: Boolean?,
        @SerializedName("loginSuccess") var loginSuccess: Boolean?,
        @SerializedName("newAddressRepromiseSuccess") var newAddressRepromiseSuccess: Boolean?,
        @SerializedName("newEDDRepromiseSuccess") var newEDDRepromiseSuccess: Boolean?,
        @SerializedName("newStoreRepromiseSuccess") var newStoreRepromiseSuccess: Boolean?,
        @SerializedName("orderHistorySuccess") var orderHistorySuccess: Boolean?,
        @SerializedName("orderLookupSuccess") var orderLookupSuccess: Boolean?,
        @SerializedName("orderManagement") var orderManagement: OrderManagement?,
        @SerializedName("passwordResetEmailSuccess") var passwordResetEmailSuccess: Boolean?,
        @SerializedName("passwordResetSuccess") var passwordResetSuccess: Boolean?,
        @SerializedName("pickupPersonAddSuccess") var pickupPersonAddSuccess: Boolean?,
        @SerializedName("pickupPersonEditSuccess") var pickupPersonEditSuccess: Boolean?,
        @SerializedName("printGiftReceiptSuccess") var printGiftReceiptSuccess: Boolean?,
        @SerializedName("printReceiptSuccess") var printReceiptSuccess: Boolean?,
        @SerializedName("printShippingLabelSuccess") var printShippingLabelSuccess: Boolean?,
        @SerializedName("repromiseAlert") var repromiseAlert: Boolean?,
        @SerializedName("shipToAddress") var shipToAddress: Boolean?,
        @SerializedName("shipToStore") var shipToStore: Boolean?
    )


}
