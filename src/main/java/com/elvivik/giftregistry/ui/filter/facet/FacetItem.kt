/*
 * Wraps a facet and its checked state for binding: the label, a description chosen by that state,
 * and a click listener that flips the state and reports it to selectedListener.
 */
package com.elvivik.giftregistry.ui.filter.facet

import android.view.View
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.gram.model.product.Facet

/**
 * An item that holds a facet along with its checked status.
 */
class FacetItem(
    facet: Facet,
    val selectedListener: (Facet, Boolean, View) -> Unit,
    checked: Boolean,
    val isToggleable: Boolean = true
) : FacetCheckableItem(facet, checked) {

    val facetLabel: String
        get() = facet.label

    val description: ResourceText
        get() = if (checked) {
            ResourceText(R.string.filter_facet_checked, facet.label, facet.count ?: "")
        } else {
            ResourceText(R.string.filter_facet_unchecked, facet.label, facet.count ?: "")
        }

    val clickListener: View.OnClickListener
        get() = View.OnClickListener { view: View ->
            if (!checked || isToggleable) {
                checked = !checked
                selectedListener(facet, checked, view)
            }
        }
}
