/*
 * Callbacks for search events: a submitted query, dismissal of the search, and clearing history.
 */
package com.elvivik.giftregistry.ui.search

interface SearchEventListener {
    fun onQuerySubmitted(query: String)
    fun onDismissed()
    fun onHistoryCleared()
}
