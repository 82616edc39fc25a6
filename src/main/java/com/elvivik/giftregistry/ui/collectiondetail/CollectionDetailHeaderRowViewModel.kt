/*
 * Holds the image URL, title and price text for one header row.
 */
package com.elvivik.giftregistry.ui.collectiondetail

data class CollectionDetailHeaderRowViewModel(
    val imageUrl: String,
    val title: String,
    val price: String
)
