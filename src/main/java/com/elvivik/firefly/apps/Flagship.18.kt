package com.elvivik.firefly.apps

import elvoro.schematize.api.DataNode
import elvoro.schematize.api.RecordNode
import elvoro.schematize.api.RootNode

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import kotlin.jvm.Transient

public class Flagship: RootNode {
    /**
     * Gson skips the transient constructor fields and writes only walletData, under its namespaced
     * key. Equals, hashCode and copy still use the constructor fields.
     */
    public data class Wallet(
        @field:Transient val giftCards: ArrayList<GiftCards> = arrayListOf(),
        @field:Transient val giftCardTotalBalance: Float = 0f,
        @field:Transient val tenderInfo: ArrayList<TenderInfo> = arrayListOf()
    ) : RecordNode {
        // Serialized in place of the transient constructor fields
        @field:SerializedName(value = "com.elvivik.firefly.apps.wallet_data")
        private val walletData: WalletData = WalletData(
            giftCards,
            giftCardTotalBalance,
            tenderInfo
        )
    }

    /**
     * Holds the same list instances passed to Wallet, so later changes to those lists show up in
     * the serialized output.
     */
    private class WalletData(
        var giftCards: ArrayList<GiftCards> = arrayListOf(),
        val giftCardTotalBalance: Float = 0f,
        var tenderInfo: ArrayList<TenderInfo> = arrayListOf()
    )

    public data class GiftCards(
        val id: String = "",
        val balance: Float = 0f,
        val subType: String = "",
        val type: String = ""
        ): DataNode

    public data class TenderInfo(
        val defaultMobilePayment: Boolean = false,
        val tenderId: String = "",
        val tenderSelected: Boolean = false,
        val tenderSubType: String = "",
        val tenderSuccess: Boolean = false,
        val tenderType: String = ""
        ): DataNode

    /**
     * Follows the same pattern as Wallet: only shoppingListInfoData is serialized.
     */
    public data class ShoppingListInfo(
        @field:Transient val addItem: Boolean = false,
        @field:Transient val checkOffItem: Boolean = false,
        @field:Transient val items: ArrayList<Items> = arrayListOf(),
        @field:Transient val itemAddType: String = "",
        @field:Transient val removeItem: Boolean = false
    ) : RecordNode {
        // Serialized in place of the transient constructor fields
        @field:SerializedName(value = "com.elvivik.firefly.apps.shoppingListInfo_data")
        private val shoppingListInfoData = ShoppingListInfoData(
            addItem,
            checkOffItem,
            items,
            itemAddType,
            removeItem
        )
    }

    private class ShoppingListInfoData(
        val addItem: Boolean = false,
        val checkOffItem: Boolean = false,
        var items: ArrayList<Items> = arrayListOf(),
        val itemAddType: String = "",
        val removeItem: Boolean = false
    )

    /**
     * dealsAvailable defaults to null rather than 0, so an unset count stays distinct from zero.
     * NullableInt handles reading and writing it.
     */
    public data class Items(
        @field:JsonAdapter(FlagshipGsonAdapters.NullableInt::class)
        val dealsAvailable: Int? = null,
        val name: String = "",
        val offerId: String = "",
        val position: String = "",
        val tcin: String = "",
        val viewState: String = ""
        ): DataNode

}
