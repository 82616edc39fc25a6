package com.elvivik.giftregistry.data.registry

import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.model.grws.RegistryItem
import kotlin.math.min

/*
 * Manages internal modifications that should be applied to a [RegistryDetail]
 */
class RegistryItemManager {
    /*
     * Generate a new [RegistryDetail] by adding more items to the list
     * re-calculate the total purchased/requested quantities
     */
    fun mergeItems(registryDetail: RegistryDetail, items: List<RegistryItem>): RegistryDetail {
        val registryDetailItems = registryDetail.items.toMutableList()
        var updatedRequestedQuantities = registryDetail.totalRequestedQty
        var updatedPurchasedQuantities = registryDetail.totalPurchasedQty

        // Incoming items replace every item with the same itemSequenceId, and totals shift by the
        // difference. Example: total requested 10, two old copies requesting 2 and 1, incoming
        // requests 5, giving 10 + 5 - 3 = 12. A new id adds its full quantities.
        items.forEach { item ->
            val previousItems = registryDetailItems.filter { it.itemSequenceId == item.itemSequenceId }
            val previousRequestedCount = previousItems.fold(0) { total, next ->
                total + next.requestedQuantity
            }
            val previousPurchasedCount = previousItems.fold(0) { total, next ->
                total + next.purchasedQuantity
            }

            registryDetailItems.removeAll(previousItems)
            // Merged items always go to the end, so their original positions are lost.
            registryDetailItems.add(item)

            updatedRequestedQuantities += (item.requestedQuantity - previousRequestedCount)
            updatedPurchasedQuantities += (item.purchasedQuantity - previousPurchasedCount)
        }

        return registryDetail.copy(
            totalRequestedQty = updatedRequestedQuantities,
            totalPurchasedQty = updatedPurchasedQuantities,
            items = registryDetailItems
        )
    }

    /*
     * Generate a new [RegistryDetail] with the previous version of the registryItem replaced by
     * the updated registryItem
     * re-calculate the total purchased/requested quantities
     */
    fun replaceItem(registryDetail: RegistryDetail, registryItem: RegistryItem): RegistryDetail {
        // Only the first item with this id is replaced. Totals change by the difference between
        // new and old quantities.
        val existingItemIndex = registryDetail.items.indexOfFirst { it.itemSequenceId == registryItem.itemSequenceId }

        if (existingItemIndex >= 0) {
            val registryDetailItems = registryDetail.items.toMutableList()
            val previousItem = registryDetailItems[existingItemIndex]
            registryDetailItems[existingItemIndex] = registryItem

            return registryDetail.copy(
                totalRequestedQty = registryDetail.totalRequestedQty + (
                    registryItem.requestedQuantity -
                        previousItem.requestedQuantity
                    ),
                totalPurchasedQty = registryDetail.totalPurchasedQty + (
                    registryItem.purchasedQuantity -
                        previousItem.purchasedQuantity
                    ),
                items = registryDetailItems
            )
        }

        // An unknown id leaves the detail, totals included, unchanged.
        return registryDetail
    }

    /*
     * Generate a new [RegistryDetail] with the item placed back in the location
     * specified by the index passed, or at the end of the list if the index is past it.
     * This is useful if the item is being deleted from the list and the deletion fails.
     *
     * re-calculate the total purchased/requested quantities
     */
    fun insertItem(registryDetail: RegistryDetail, registryItem: RegistryItem, pos: Int): RegistryDetail {
        val registryDetailItems = registryDetail.items.toMutableList()
        // Positions past the end are clamped, e.g. pos 7 with 4 items inserts at 4. A negative pos
        // throws IndexOutOfBoundsException.
        val index = min(pos, registryDetailItems.size)
        registryDetailItems.add(index, registryItem)

        // Totals grow by the item's full quantities, with no check that it is already in the list.
        return registryDetail.copy(
            totalRequestedQty = registryDetail.totalRequestedQty + registryItem.requestedQuantity,
            totalPurchasedQty = registryDetail.totalPurchasedQty + registryItem.purchasedQuantity,
            items = registryDetailItems
        )
    }
}
