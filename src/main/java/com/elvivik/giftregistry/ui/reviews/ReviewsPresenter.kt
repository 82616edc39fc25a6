/*
 * Drives the reviews screen: it builds a PagedList backed by a new ReviewsDataSource on each load,
 * and it pushes load state, messages and the sort choice to the attached ReviewsView. setTcin must
 * be called before loadReviews, because tcin is lateinit and reading it first throws. Changing the
 * sort invalidates the current data source and builds a fresh list. Every view call is null-safe,
 * so callbacks that arrive after detachView are dropped.
 */
package com.elvivik.giftregistry.ui.reviews

import android.arch.paging.PagedList
import com.elvivik.GuestRegistry.R
import com.elvivik.gram.service.ReviewsRepository
import com.elvivik.gram.model.reviews.ReviewsSortOption
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.thread.ThreadDispatcher
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel

class ReviewsPresenter(
        private val reviewsManager: ReviewsRepository,
        private val taskExecutor: ThreadDispatcher
) : PresenterHooks<ReviewsView> {

    private var view: ReviewsView? = null
    /**
     * Stays null until a sort is chosen, and is passed to the data source as null in that case.
     */
    private var sortOption: ReviewsSortOption? = null

    private lateinit var tcin: String

    /**
     * Kept so that setSortOption can invalidate the list currently shown.
     */
    private var dataSource: ReviewsDataSource? = null

    override fun attachView(presentation: ReviewsView) {
        super.attachView(presentation)
        this.view = presentation
    }

    override fun detachView() {
        super.detachView()
        this.view = null
    }

    fun setTcin(tcin: String) {
        this.tcin = tcin
    }

    fun loadReviews() {
        view?.showLoadState(ViewState.LOADING)
        view?.showReviews(buildPagedList())
    }

    fun retry() {
        // Retry asks the view to refresh; the presenter itself does not rebuild the list here.
        view?.refresh()
    }

    fun resetSort() {
        setSortOption(ReviewsSortOption.MOST_HELPFUL)
    }

    fun setSortOption(sort: ReviewsSortOption) {
        // Choosing the current sort again returns early and triggers no reload.
        if (sort == sortOption)
            return

        sortOption = sort
        // The ?: Unit turns the case with no data source yet into a no-op.
        dataSource?.invalidate() ?: Unit
        view?.showSortOption(sort)
        loadReviews()
    }

    private fun buildPagedList(): PagedList<ReviewViewModel> {
        val dataSource = ReviewsDataSource(
                tcin,
                reviewsManager,
                {
                    view?.showLoadState(ViewState.LOADED)
                    // Signals that more pages may follow; onItemAtEndLoaded later sets this to
                    // false.
                    view?.setHasMore(true)
                },
                {
                    view?.showLoadState(ViewState.NETWORK_ERROR)
                    view?.showMessage(LoadErrorViewModel(
                            message = ResourceText(R.string.reviews_load_error),
                            buttonText = ResourceText(R.string.try_again),
                            visible = true
                    ))
                },
                sortOption
        )
        this.dataSource = dataSource

        // Uses pages of 15, a first load of 20, and fetches more when within 10 items of the end.
        // Loads run through taskExecutor off the main thread, and notifications are posted to the
        // main thread.
        return PagedList.Builder(dataSource, PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setPageSize(15)
                .setInitialLoadSizeHint(20)
                .setPrefetchDistance(10)
                .build())
                .setBackgroundThreadExecutor { taskExecutor.execute(it) }
                .setNotifyExecutor { taskExecutor.runOnMainThread(it) }
                .setBoundaryCallback(object : PagedList.BoundaryCallback<ReviewViewModel>() {
                    override fun onItemAtEndLoaded(itemAtEnd: ReviewViewModel) {
                        super.onItemAtEndLoaded(itemAtEnd)
                        view?.setHasMore(false)
                    }

                    // Reached when the first load yields no items; the empty message has no button
                    // text, unlike the error message above.
                    override fun onZeroItemsLoaded() {
                        super.onZeroItemsLoaded()
                        view?.showLoadState(ViewState.EMPTY)
                        view?.showMessage(LoadErrorViewModel(
                                message = ResourceText(R.string.reviews_load_empty),
                                visible = true
                        ))
                    }
                })
                .build()
    }
}
