/*
 * Pages a product's reviews into a PagedList by offset, where the Int page key is the offset of
 * the next page to fetch. Both loadInitial and loadAfter go through fetchReviews, which subscribes
 * to the repository and turns each result into a LoadSignal. The two constructor callbacks let the
 * owner react to whether the first page succeeded or failed. Earlier pages are never requested,
 * because loadBefore does nothing.
 */
package com.elvivik.giftregistry.ui.reviews

import android.arch.paging.PageKeyedDataSource
import com.elvivik.gram.service.ReviewsRepository
import com.elvivik.gram.model.reviews.ReviewsSortOption
import timber.log.Timber

class ReviewsDataSource(
        private val productId: String,
        private val reviewsManager: ReviewsRepository,
        private val initialLoadCallback: () -> Unit,
        private val initialLoadErrorCallback: () -> Unit,
        private val sort: ReviewsSortOption?
) : PageKeyedDataSource<Int, ReviewViewModel>() {

    override fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<Int>, callback: PageKeyedDataSource.LoadInitialCallback<Int, ReviewViewModel>) {
        // The first page always starts at offset 0 and asks for the requested size, for example 20
        // from the presenter's initial load hint.
        fetchReviews(params.requestedLoadSize, 0) {
            when (it) {
                is LoadSignal.Success -> {
                    val reviews = it.reviews

                    initialLoadCallback.invoke()

                    // A position of 0 and a total of reviews.size count no placeholders before or
                    // after the loaded items. A previous key of null stops backward loading, and a
                    // next key of requestedLoadSize is the next offset, so asking for 20 makes the
                    // next page start at 20.
                    callback.onResult(reviews, 0, reviews.size, null, params.requestedLoadSize)
                }
                is LoadSignal.Failure -> {
                    // The owner's error callback shows the error state; the paging callback gets
                    // no result on this path.
                    initialLoadErrorCallback.invoke()
                }
            }
        }
    }

    override fun loadBefore(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, ReviewViewModel>) {
        //ignore
    }

    override fun loadAfter(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, ReviewViewModel>) {
        val i = params.requestedLoadSize
        val n = params.key

        fetchReviews(i, n) {
            val reviews = when(it) {
                is LoadSignal.Success -> it.reviews
                is LoadSignal.Failure -> emptyList()
            }
            // The next key is offset plus limit: a key of 20 with a page size of 15 gives 35. A
            // failure is handed to the list as an empty page, not as an error.
            callback.onResult(reviews, i + n)
        }
    }

    private fun fetchReviews(limit: Int, offset: Int, onResult: (LoadSignal) -> Unit) {
        // The repository takes offset before limit, the reverse order of this method's parameters.
        reviewsManager.getReviews(productId, offset, limit, sort).subscribe(
                { result ->
                    if (result.isError) {
                        onResult(LoadSignal.Failure)
                        Timber.d("Load reviews error: ${result.error}")
                    } else {
                        // The model is taken to be non-null whenever the result is not an error.
                        val reviews = result.model!!.reviews.map(::ReviewViewModel)
                        onResult(LoadSignal.Success(reviews))
                    }
                },
                { throwable ->
                    onResult(LoadSignal.Failure)
                    Timber.d(throwable, "Load reviews error")
                }
        )
    }

    /**
     * Being sealed lets the when blocks above cover Success and Failure without an else branch.
     */
    private sealed class LoadSignal {
        class Success(val reviews: List<ReviewViewModel>) : LoadSignal()
        object Failure : LoadSignal()
    }
}
