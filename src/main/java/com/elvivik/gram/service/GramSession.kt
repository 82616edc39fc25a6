/*
 * Contract returning type-ahead suggestion strings for a query through one Single.
 */
package com.elvivik.gram.service

import io.reactivex.Single

interface GramSession {
    fun searchSuggestions(query: String): Single<List<String>>
}
