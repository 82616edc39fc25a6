/*
 * Screen callbacks the reviews presenter drives: the paged list, load state, messages, current
 * sort, whether more pages remain, and the refresh that retry relies on.
 */
package com.elvivik.giftregistry.ui.reviews

import android.arch.paging.PagedList
import com.elvivik.gram.model.reviews.ReviewsSortOption
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel

interface ReviewsView {
    fun showReviews(reviews: PagedList<ReviewViewModel>)
    fun showMessage(viewModel: LoadErrorViewModel)
    fun showLoadState(loadState: ViewState)
    fun showSortOption(currentSort: ReviewsSortOption)
    fun setHasMore(hasMore: Boolean)
    fun refresh()
}
