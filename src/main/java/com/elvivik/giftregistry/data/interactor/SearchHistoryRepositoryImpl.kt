/*
 * Keeps recent search terms in the database through the DAO. Terms are lowercased, a repeated term
 * gets a fresh timestamp, and the number of stored terms is capped. Each method wraps its DAO
 * calls in fromCallable or fromAction, so no database work runs until subscription, on whatever
 * scheduler the caller chooses.
 */
package com.elvivik.giftregistry.data.interactor

import com.elvivik.giftregistry.data.db.dao.SearchHistoryDao
import com.elvivik.giftregistry.data.db.entity.SearchHistoryRecord
import timber.log.Timber
import io.reactivex.Completable
import io.reactivex.Single
import org.threeten.bp.ZonedDateTime
import java.util.concurrent.Callable

class SearchHistoryRepositoryImpl(private val searchHistoryDao: SearchHistoryDao) : SearchHistoryRepository {

    companion object {
        /**
         * The cap is enforced only when a new term is added, not on reads.
         */
        const val MAX_HISTORY_SIZE = 20
    }

    override fun getSearchHistory(): Single<List<String>> {
        Timber.d("get history")
        // Terms come back in whatever order the DAO returns the records.
        return Single.fromCallable(Callable { searchHistoryDao.loadSearchHistory().map { it.term } })
    }

    override fun clearSearchHistory(): Completable = Completable.fromAction { searchHistoryDao.clearSearchHistory() }

    override fun addSearchTerm(term: String): Completable = Completable.fromAction {

        // Lowercasing here, before the duplicate check, makes "Crib" and "crib" share one record.
        val loweredTerm = term.toLowerCase()
        val history = searchHistoryDao.loadSearchHistory()

        val existingSearchTerm = history.firstOrNull { it.term == loweredTerm }
        val newRecord = when {

            // update existing
            existingSearchTerm != null -> existingSearchTerm.copy(timestamp = ZonedDateTime.now()).apply { id = existingSearchTerm.id }

            // maintain max history size
            else -> {
                // The count is taken before the insert. With 19 records nothing is trimmed and the
                // insert makes 20. With 20 records, 19 are kept and the insert brings the total
                // back to 20.
                if (history.size >= MAX_HISTORY_SIZE) {
                    // This keeps the first MAX_HISTORY_SIZE - 1 records and drops the rest: the
                    // last 1 with 20 records, the last 3 with 22.
                    searchHistoryDao.clearSearchHistory()
                    searchHistoryDao.insertSearchHistoryBatch(*history.take(MAX_HISTORY_SIZE - 1).toTypedArray())
                }
                SearchHistoryRecord(loweredTerm, ZonedDateTime.now())
            }
        }

        // A single insert covers both the refreshed record and the new one.
        searchHistoryDao.insertSearchHistory(newRecord)
    }
}
