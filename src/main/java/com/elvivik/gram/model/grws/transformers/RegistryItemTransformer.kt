/*
 * Converts a registry item response into the RegistryItem model and takes almost every detail from
 * the first entry of item_attributes. Images come from ItemImageInfoTransformer, the added
 * timestamp from DateTimeTransformer and the category from getCategory. Prices are parsed to
 * Double where possible, and an eGifterItem is attached when groupGifts has an entry for the
 * item's sequence id.
 */
package com.elvivik.gram.model.grws.transformers

import com.elvivik.gram.api.grws.response.registrydetail.item.ItemTaxonomy
import com.elvivik.gram.api.grws.response.registrydetail.item.RegistryItemResponse
import com.elvivik.gram.model.checklist.transformers.ItemImageInfoTransformer
import com.elvivik.gram.model.egifter.EGifterItem
import com.elvivik.gram.model.grws.RegistryItem

/**
 * groupGifts is keyed by the item sequence id as a string; with the default empty map, no item
 * gets an eGifterItem.
 */
class RegistryItemTransformer(private val groupGifts: Map<String, EGifterItem> = emptyMap()) {

    /**
     * item_attributes must hold at least one entry, because index 0 is read without a check and
     * throws on an empty collection.
     */
    fun transform(from: RegistryItemResponse): RegistryItem = with(from) {
        val images = ItemImageInfoTransformer.transform(
            item_attributes[0].images
        )

        val category = getCategory(item_attributes[0].taxonomy)
        val description = item_attributes[0].description
        // A missing description becomes an empty string rather than null.
        val onlineDescription = description?.online_description ?: ""

        RegistryItem(
            itemSequenceId = item_sequence_id,
            tcin = tcin,
            dpci = dpci,
            requestedQuantity = requested_quantity.toInt(),
            purchasedQuantity = purchased_quantity.toInt(),
            returnedQuantity = returned_quantity?.toInt(),
            returnableQuantity = returnable_quantity?.toInt(),
            itemAlert = item_attributes[0].availability_message?.item_alert,
            onlineCurrentPrice = item_attributes[0].price?.online_current_price?.toDoubleOrNull(),
            onlinePrice = item_attributes[0].price?.online_offer_formatted_price,
            storeCurrentPrice = item_attributes[0].price?.store_current_price?.toDoubleOrNull(),
            storePrice = item_attributes[0].price?.store_offer_formatted_price,
            onlineEyebrows = item_attributes[0].online_in_stock_status?.eyebrows
                .let { if (it != null) listOf(it.message) else emptyList() },
            storeEyebrows = item_attributes[0].store_in_stock_status?.eyebrows
                .let { if (it != null) listOf(it.message) else emptyList() },
            imageUrl = images,
            category = category,
            description = onlineDescription,
            note = item_note,
            mostWanted = most_wanted_flag,
            prefilled = is_prefilled,
            itemAddedTimestamp = item_added_date?.let { DateTimeTransformer.transform(it) },
            eGifterItem = groupGifts[item_sequence_id.toString()]
        )
    }

    /**
     * The match is exact and case-sensitive, so a hierarchy_type of "registry" or a null taxonomy
     * falls back to "other".
     */
    private fun getCategory(taxonomy: ItemTaxonomy?): String {
        return if (taxonomy != null && taxonomy.hierarchy_type == REGISTRY_HIERARCHY_TYPE) {
            taxonomy.hierarchy.description
        } else {
            DEFAULT_CATEGORY
        }
    }

    companion object {
        private const val REGISTRY_HIERARCHY_TYPE = "Registry"
        private const val DEFAULT_CATEGORY = "other"
    }
}
