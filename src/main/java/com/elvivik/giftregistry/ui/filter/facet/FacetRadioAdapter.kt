/*
 * Lists a group's facets as radio rows. A row the user checks becomes the only selected id, and
 * the listener is told of the change. The new state is then announced to accessibility services.
 * setSelectedIds rebinds only the rows whose selection changed.
 */
package com.elvivik.giftregistry.ui.filter.facet

import android.content.res.Resources
import android.support.annotation.LayoutRes
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.BindingViewHolder
import com.elvivik.gram.model.product.Facet

class FacetRadioAdapter (
        private val selectionListener: (facet: Facet, checked: Boolean) -> kotlin.Unit
) : FacetListAdapter() {

    // Several facets of a group may be selected at once
    private var selectedIds = emptySet<String>()

    override fun getItemCount() = facets.size

    override fun getVariableId(position: Int): Int {
        // Data binding id of the item variable
        return 127
    }

    @LayoutRes
    override fun getLayoutId(position: Int): Int {
        return R.layout.item_facet_radio
    }

    override fun createItemData(holder: BindingViewHolder, position: Int, resources: Resources): FacetItem {
        return FacetItem(facets[position], { facet, checked, view ->
            if (checked) {
                setSelectedIds(setOf(facet.id))
            }

            // The listener is also called for unchecks, which leave the adapter's selection as it
            // was.
            selectionListener.invoke(facet, checked)
            // Announce the new state to accessibility services
            view.post { view.announceForAccessibility(view.contentDescription) }
        }, selectedIds.contains(facets[position].id), false)
    }

    override fun setSelectedIds(checkedIds: Set<String>) {
        // This is the symmetric difference: old {a, b} and new {b, c} give {a, c}, so only those
        // two rows are notified.
        val diff = (checkedIds + selectedIds) - checkedIds.intersect(selectedIds)
        this.selectedIds = checkedIds
        diff.forEach {
            notifyFacetChanged(it)
        }
    }
}
