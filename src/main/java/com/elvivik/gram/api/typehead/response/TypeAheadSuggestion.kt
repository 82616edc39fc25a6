/*
 * Holds one type-ahead suggestion, carrying only its label text.
 */
package com.elvivik.gram.api.typehead.response

data class TypeAheadSuggestion(
    val label: String
)
