/*
 * Enumerates Honeyfund item kinds, each tied to a numeric string id used for lookup.
 */
package com.elvivik.gram.model.externalitem

enum class HoneyfundType(internal val itemId: String) {
    RESORT("1"),
    TRAVEL("2"),
    CRUISE("3"),
    DINNER_MOVIE("4"),
    WINE_TASTING("5"),
    SHOW_TICKETS("6"),
    SPA_MASSAGE("7"),
    COOKING_LESSONS("8"),
    SPORTS_GAMES("9"),;

    companion object {
        /**
         * Returns the entry with a matching id, so "3" gives CRUISE. An unmatched id such as "10"
         * makes first throw NoSuchElementException.
         */
        fun findByItemId(id: String) = HoneyfundType.values().first { it.itemId == id }
    }
}
