/*
 * Wraps one suggestion term for a list row. The row's icon follows the suggestion mode, and a
 * click passes the term to the supplied callback.
 */
package com.elvivik.giftregistry.ui.search.dialog

import android.view.View
import com.elvivik.GuestRegistry.R

internal data class SearchSuggestionViewModel(
    val suggestionMode: SuggestionMode,
    private val clickListener: (String) -> Unit,
    val term: String
) {

    val iconRes: Int
        get() = when (suggestionMode) {
            SuggestionMode.HISTORY -> R.drawable.ic_history_black_24dp
            SuggestionMode.TYPE_AHEAD -> R.drawable.ic_search_24dp
        }

    val onClickListener: View.OnClickListener
        get() = View.OnClickListener { clickListener.invoke(term) }
}
