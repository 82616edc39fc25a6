/*
 * Contract the presenter calls to render a list tab: loading and error state, the shared
 * empty-state model, grouped items with external items, the replace-item flow, navigation carrying
 * the registry id, and in-store mode.
 */
package com.elvivik.giftregistry.ui.registry.my_registry.list

import com.elvivik.gram.model.externalitem.ExternalItem
import com.elvivik.gram.model.grws.RegistryItem

interface RegistryListView {
    fun setLoading(loading: Boolean)
    fun showEmptyState(viewModel: EmptyStateViewModel)
    fun showItems(groupedItems: List<Pair<String, List<RegistryItem>>>, externalItems: List<ExternalItem>)
    fun showReplaceItem(item: RegistryItem)
    fun navigateToItem(registryId: String, registryItem: RegistryItem)
    fun navigateToExternalItem(registryId: String, externalItem: ExternalItem)
    fun showError()
    fun setInStore(inStore: Boolean)
}
