/*
 * Declares reading, clearing and adding search terms as deferred Rx calls.
 */
package com.elvivik.giftregistry.data.interactor

import io.reactivex.Completable
import io.reactivex.Single

interface SearchHistoryRepository {
    fun getSearchHistory(): Single<List<String>>
    fun clearSearchHistory(): Completable
    fun addSearchTerm(term: String): Completable
}
