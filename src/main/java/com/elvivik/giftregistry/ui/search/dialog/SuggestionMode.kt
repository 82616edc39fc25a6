/*
 * Chooses whether suggestions come from saved history or live type-ahead lookup.
 */
package com.elvivik.giftregistry.ui.search.dialog

enum class SuggestionMode {
    HISTORY, TYPE_AHEAD
}
