/*
 * Groups an item's price, stock, image, taxonomy, description and availability parts into one
 * value.
 */
package com.elvivik.gram.api.grws.response.registrydetail.item

/**
 * Every part may be null, so callers must check each one.
 */
data class ItemAttributesResponse(
    val price: ItemPriceResponse?,
    val online_in_stock_status: InStockStatus?,
    val store_in_stock_status: InStockStatus?,
    val images: ItemImageInfo?,
    val taxonomy: ItemTaxonomy?,
    val description: ItemDescription?,
    val availability_message: ItemAvailabilityMessage?
)
