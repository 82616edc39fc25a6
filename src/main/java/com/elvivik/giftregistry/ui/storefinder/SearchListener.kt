/*
 * Callback used to ask a host to run a search for a term.
 */
package com.elvivik.giftregistry.ui.storefinder

interface SearchListener {
    fun onSearchRequested(searchTerm: String)
}
