/*
 * Supplies the header row of the results list: plural texts for the result count and the active
 * filter count, plus a click listener that clears filters.
 */
package com.elvivik.giftregistry.ui.search.results

import android.view.View
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.PluralText

class ResultCountRowViewModel(private val resultCount: Int,
                              private val filterCount: Int,
                              private val clearFiltersListener: (() -> Unit)?) {

    val resultCountText: PluralText
        get() = PluralText(R.plurals.search_result_count, resultCount, resultCount)

    val clearFiltersText: PluralText
        get() = PluralText(R.plurals.filter_clear_filters, filterCount, filterCount)

    /**
     * Does nothing when no clear-filters function was given.
     */
    val clickListener: View.OnClickListener
        get() = View.OnClickListener { clearFiltersListener?.invoke() }

    /**
     * Zero or fewer filters count as none.
     */
    val hasFilters: Boolean
        get() = filterCount > 0
}
