package com.elvivik.firefly.apps

import elvoro.schematize.api.RecordNode
import elvoro.schematize.api.RootNode
import com.google.gson.annotations.JsonAdapter

/**
 * Holds Gam and its private mirror GamData as nested classes.
 */
class Flagship : RootNode {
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
        // Kotlin's == treats two nulls as equal and otherwise calls equals, so orderManagement is
        // compared through its own equals. The fields compared here and the fields hashed below
        // are the same set. hashCode must never use a field this check ignores, or equal instances
        // could hash differently.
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

        // Fields are folded in constructor order, so moving a line changes the resulting hash
        // values but not which instances are equal.
        override fun hashCode(): Int {
            // A null field adds 0, while true and false hash to 1231 and 1237, so null, true and
            // false stay distinct. Each step multiplies by 31 and lets Int overflow wrap silently.
            // For example, with only shipToStore = true and every other field null the result is
            // 1231; with only shipToAddress = true it is 1231 * 31 = 38161.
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

        // Prints every field by name, with null values as "null" and orderManagement through its
        // own toString.
        override fun toString(): String =
            "Gam(cancelItemSuccess=$cancelItemSuccess, createAccountSuccess=$createAccountSuccess, createPasswordSuccess=$createPasswordSuccess, eddDelayAlert=$eddDelayAlert, extendPickupTimeSuccess=$extendPickupTimeSuccess, findOrderDetailSuccess=$findOrderDetailSuccess, findOrderSuccess=$findOrderSuccess, giftCardBalanceSuccess=$giftCardBalanceSuccess, giftCardSave=$giftCardSave, loginSuccess=$loginSuccess, newAddressRepromiseSuccess=$newAddressRepromiseSuccess, newEDDRepromiseSuccess=$newEDDRepromiseSuccess, newStoreRepromiseSuccess=$newStoreRepromiseSuccess, orderHistorySuccess=$orderHistorySuccess, orderLookupSuccess=$orderLookupSuccess, orderManagement=$orderManagement, passwordResetEmailSuccess=$passwordResetEmailSuccess, passwordResetSuccess=$passwordResetSuccess, pickupPersonAddSuccess=$pickupPersonAddSuccess, pickupPersonEditSuccess=$pickupPersonEditSuccess, printGiftReceiptSuccess=$printGiftReceiptSuccess, printReceiptSuccess=$printReceiptSuccess, printShippingLabelSuccess=$printShippingLabelSuccess, repromiseAlert=$repromiseAlert, shipToAddress=$shipToAddress, shipToStore=$shipToStore)"
    }

    /**
     * Private, so only code inside Flagship can construct or read it. Every parameter has a
     * default, so Kotlin also emits a no-argument constructor, which Gson uses when it creates
     * instances of this class. orderManagement is a var, unlike the other fields, so it can be
     * replaced after construction.
     */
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
}
