/*
 * Calls a search presenter makes on its overlay: render state, suggestions and spoken
 * announcements, or close the overlay.
 */
package com.elvivik.giftregistry.ui.search.dialog

interface SearchOverlayView {
    fun showModel(model: SearchDialogState)
    fun showSuggestions(suggestions: List<String>, mode: SuggestionMode)
    fun announceSuggestions(suggestions: List<String>, mode: SuggestionMode, query: String)
    fun closeOverlay()
}
