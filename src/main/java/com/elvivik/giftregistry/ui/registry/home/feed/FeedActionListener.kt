/*
 * Declares the callbacks a feed sends back for selecting a registry type, editing an item and
 * refreshing.
 */
package com.elvivik.giftregistry.ui.registry.home.feed

import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.gram.model.grws.RegistryItem

interface FeedActionListener {
    fun onSelectItem(type: RegistryType)
    fun onEditItem(id: String, updatedItem: RegistryItem)
    fun onRefresh()
}
