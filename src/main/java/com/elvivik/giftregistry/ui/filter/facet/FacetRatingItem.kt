/*
 * Row state for one rating facet. The label parsed as an integer, or 0 when it is null or
 * non-numeric, is the rating. The rating picks both the visible label and the checked or unchecked
 * accessibility description. A click only ever checks the row, then passes the facet, true and the
 * view to the adapter's listener.
 */
package com.elvivik.giftregistry.ui.filter.facet

import android.databinding.Bindable
import android.view.View
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.PluralText
import com.elvivik.giftregistry.binding.Resolvable
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.gram.model.product.Facet

class FacetRatingItem(
        facet: Facet,
        val selectedListener: (Facet, Boolean, View) -> kotlin.Unit,
        initiallyChecked: kotlin.Boolean
) : FacetCheckableItem(facet, initiallyChecked) {

    val rating = facet.label?.toIntOrNull() ?: 0

    val labelText: ResourceText
        @Bindable
        get() {
            // A rating of 5 gets a literal label and, further down, non-plural strings, while
            // other ratings share one label and plural strings.
            if (rating != 5) {
                return ResourceText(R.string.filter_rating_label)
            } else {
                return ResourceText("5")
            }
        }

    val clickListener: View.OnClickListener
        get() = View.OnClickListener {
            if (!checked) {
                checked = !checked
                selectedListener(facet, checked, it)
            }
        }

    val descriptionText: Resolvable
        @Bindable
        get() {
            if (rating != 5) {
                return if (checked) {
                    // The rating is both the plural quantity and the first format argument, and a
                    // missing count becomes an empty string.
                    PluralText(R.plurals.filter_rating_facet_checked, rating, rating, facet.count ?: "")
                } else {
                    PluralText(R.plurals.filter_rating_facet_unchecked, rating, rating, facet.count ?: "")
                }
            } else {
                return if (checked) {
                    ResourceText(R.string.filter_rating_facet_5_checked, rating, facet.count ?: "")
                } else {
                    ResourceText(R.string.filter_rating_facet_5_unchecked, rating, facet.count ?: "")
                }
            }
        }
}
