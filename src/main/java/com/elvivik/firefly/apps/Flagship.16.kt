package com.elvivik.firefly.apps

import elvoro.schematize.api.RecordNode
import elvoro.schematize.api.RootNode
import com.google.gson.annotations.JsonAdapter

/**
 * Root record of this schema tree. Its only state is the nested Gam record, which is a RecordNode,
 * so Gam is a child record rather than another root. Every Gam constructor parameter has a
 * default, so Kotlin also generates a no-argument constructor for it.
 */
class Flagship : RootNode {

	/**
	 * Null until assigned. A null here means the whole Gam record is absent, unlike a Gam whose
	 * flags are all null. Each Gam flag has three states: true, false, or null for unset.
	 * orderManagement is the one field without the NullableBoolean adapter, because it holds an
	 * OrderManagement rather than a Boolean.
	 */
	private var gam: Gam? = null

	// Flag fields are transient: Gson skips them even though each names its adapter.
	data class Gam(
		@JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
		@Transient
		val cancelItemSuccess: Boolean? = null,

		@JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
		@Transient
		val createAccountSuccess: Boolean? = null,

		@JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
		@Transient
		val createPasswordSuccess: Boolean? = null,

		@JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
		@Transient
		val eddDelayAlert: Boolean? = null,

		@JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
		@Transient
		val extendPickupTimeSuccess: Boolean? = null,

		@JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
		@Transient
		val findOrderDetailSuccess: Boolean? = null,

		@JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
		@Transient
		val findOrderSuccess: Boolean? = null,

		@JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
		@Transient
		val giftCardBalanceSuccess: Boolean? = null,

		@JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
		@Transient
		val giftCardSave: Boolean? = null,

		@JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
		@Transient
		val loginSuccess: Boolean? = null,

		@JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
		@Transient
		val newAddressRepromiseSuccess: Boolean? = null,

		@JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
		@Transient
		val newEDDRepromiseSuccess: Boolean? = null,

		@JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
		@Transient
		val newStoreRepromiseSuccess: Boolean? = null,

		@JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
		@Transient
		val orderHistorySuccess: Boolean? = null,

		@JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
		@Transient
		val orderLookupSuccess: Boolean? = null,

		@Transient
		val orderManagement: OrderManagement? = null,

		@JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
		@Transient
		val passwordResetEmailSuccess: Boolean? = null,

		@JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
		@Transient
		val passwordResetSuccess: Boolean? = null,

		@JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
		@Transient
		val pickupPersonAddSuccess: Boolean? = null,

		@JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
		@Transient
		val pickupPersonEditSuccess: Boolean? = null,

		@JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
		@Transient
		val printGiftReceiptSuccess: Boolean? = null,

		@JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
		@Transient
		val printReceiptSuccess: Boolean? = null,

		@JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
		@Transient
		val printShippingLabelSuccess: Boolean? = null,

		@JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
		@Transient
		val repromiseAlert: Boolean? = null,

		@JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
		@Transient
		val shipToAddress: Boolean? = null,

		@JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
		@Transient
		val shipToStore: Boolean? = null

	) : RecordNode
}
