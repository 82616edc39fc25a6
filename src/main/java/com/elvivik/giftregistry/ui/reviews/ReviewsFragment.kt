/*
 * Shows a product's reviews in a paged list with a toolbar sort menu, as the ReviewsView side of
 * ReviewsPresenter. newInstance stores the TCIN, onCreate passes it to the presenter, onCreateView
 * binds and attaches the presenter, and onViewCreated sets up the list and toolbar and then picks
 * the starting sort. Presenter results come back through the overridden view methods. The last
 * sort shown is kept in sortOption and saved by ordinal so it survives recreation.
 */
package com.elvivik.giftregistry.ui.reviews

import android.arch.paging.PagedList
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.view.MenuItemCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SimpleItemAnimator
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.databinding.FragmentReviewsBinding
import com.elvivik.giftregistry.databinding.SummaryItemBinding
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import com.elvivik.giftregistry.view.decoration.DividerItemDecoration
import com.elvivik.gram.model.reviews.ReviewsSortOption

class ReviewsFragment : BaseFragment(), ReviewsView {

    /**
     * Must be assigned before onCreate runs, since it is used there and reading an unset lateinit
     * property throws.
     */
    lateinit var presenter: ReviewsPresenter

    private var binding: FragmentReviewsBinding? = null
    private var reviewsAdapter: ReviewsAdapter? = null
    private var sortOption: ReviewsSortOption? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fail on the !!, and a missing key throws IllegalArgumentException, so
        // the fragment should be created through newInstance.
        val tcin = arguments!!.getString(ARG_TCIN)
                ?: throw IllegalArgumentException("Missing product TCIN, can't load reviews")
        presenter.setTcin(tcin)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val binding = FragmentReviewsBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.setViewModel(presenter)
        presenter.attachView(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        val recyclerView = binding.recyclerView
        val verticalDividerColor = ContextCompat.getColor(recyclerView.context, R.color.stroke_gray)
        val verticalDividerSize = recyclerView.context.resources.getDimensionPixelSize(R.dimen.reviews_divider_size)
        val verticalDividerMargin = recyclerView.context.resources.getDimensionPixelSize(R.dimen.default_4x_padding_margin)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.addItemDecoration(
                DividerItemDecoration(verticalDividerColor, verticalDividerSize, verticalDividerMargin)
        )
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        val toolbar = binding.toolbar
        toolbar.inflateMenu(R.menu.menu_reviews_sort)
        toolbar.setOnMenuItemClickListener { item -> handleSortMenuItem(item) }

        // A saved ordinal is mapped back through values(), for example 2 gives the third option,
        // so this depends on the enum keeping its order; with no saved sort, resetSort is called.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_SORT)) {
            val sortOptionOrdinal = savedInstanceState.getInt(STATE_SORT)
            presenter.setSortOption(ReviewsSortOption.values()[sortOptionOrdinal])
        } else {
            presenter.resetSort()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is saved until showSortOption has run at least once, and on restore that case
        // falls back to resetSort.
        sortOption?.let { sortOption -> outState.putInt(STATE_SORT, sortOption.ordinal) }
    }

    override fun onDestroyView() {
        // Detaches before dropping the binding; the callbacks below reach views through binding?,
        // so any that arrive after this skip the view work.
        presenter.detachView()
        binding = null
        super.onDestroyView()
    }

    /**
     * Returns false for ids other than the four sort items, so the toolbar treats the click as
     * unhandled; this only informs the presenter, and icons change in showSortOption.
     */
    private fun handleSortMenuItem(menuItem: MenuItem): Boolean {
        var handled = true
        when (menuItem.itemId) {
            R.id.sort_highest -> presenter.setSortOption(ReviewsSortOption.HIGHEST_FIRST)
            R.id.sort_lowest -> presenter.setSortOption(ReviewsSortOption.LOWEST_FIRST)
            R.id.sort_helpful -> presenter.setSortOption(ReviewsSortOption.MOST_HELPFUL)
            R.id.sort_recent -> presenter.setSortOption(ReviewsSortOption.MOST_RECENT)
            else -> handled = false
        }
        return handled
    }

    private fun resetSortIcons() {
        binding?.toolbar?.menu?.let {
            uncheckItem(it.findItem(R.id.sort_helpful))
            uncheckItem(it.findItem(R.id.sort_recent))
            uncheckItem(it.findItem(R.id.sort_highest))
            uncheckItem(it.findItem(R.id.sort_lowest))
        }
    }

    /**
     * Without a context only the icon is cleared and the content description is left as it was.
     */
    private fun uncheckItem(item: MenuItem) {
        item.icon = null

        context?.let {
            MenuItemCompat.setContentDescription(item, it.getString(R.string.review_sort_unchecked, item.title))
        }
    }

    override fun refresh() {
        getHostActivity()?.onBackPressed()
    }

    override fun showReviews(pagedList: PagedList<ReviewViewModel>) {
        // A new adapter for each list means the footer starts hidden each time, so setHasMore has
        // to follow before a footer appears.
        val adapter = ReviewsAdapter()
        binding?.recyclerView?.adapter = adapter
        adapter.submitList(pagedList)
        reviewsAdapter = adapter
    }

    override fun showLoadState(state: ViewState) {
        binding?.setState(state)
    }

    override fun showMessage(errorViewModel: LoadErrorViewModel) {
        getHostActivity()?.runOnUiThread {
            val loadingStubHasViews = binding?.loadingStub?.isInflated ?: false
            // The stub is inflated only once, and only for a visible error; if it is still
            // uninflated, or its binding is not a SummaryItemBinding, the block returns and
            // nothing is shown.
            if (!loadingStubHasViews && errorViewModel.visible) {
                binding?.loadingStub?.viewStub?.inflate()
            }

            val binding = binding?.loadingStub?.binding as? SummaryItemBinding ?: return@runOnUiThread
            binding.setItem(errorViewModel)
            binding.actionButton.setOnClickListener { presenter.loadReviews() }
        }
    }

    override fun setHasMore(hasMore: Boolean) {
        getHostActivity()?.runOnUiThread {
            // Runs on the UI thread and affects only the current adapter; before showReviews has
            // run there is no adapter, so it does nothing.
            reviewsAdapter?.setFooterVisible(hasMore)
        }
    }

    override fun showSortOption(sort: ReviewsSortOption) {
        sortOption = sort
        // Clears all four items first so that only the chosen one carries the check icon and
        // checked description; without a context the items are still cleared but none is marked.
        resetSortIcons()
        binding?.toolbar?.menu?.let { menu ->
            val item = when (sort) {
                ReviewsSortOption.HIGHEST_FIRST -> menu.findItem(R.id.sort_highest)
                ReviewsSortOption.LOWEST_FIRST -> menu.findItem(R.id.sort_lowest)
                ReviewsSortOption.MOST_HELPFUL -> menu.findItem(R.id.sort_helpful)
                ReviewsSortOption.MOST_RECENT -> menu.findItem(R.id.sort_recent)
            }
            context?.let {
                item.icon = ContextCompat.getDrawable(it, R.drawable.ic_done_teal_24)
                MenuItemCompat.setContentDescription(item, it.getString(R.string.review_sort_checked, item.title))
            }
        }
    }


    companion object {
        const val ARG_TCIN = "arg_tcin"
        private const val STATE_SORT = "state_sort"


        fun newInstance(tcin: String): ReviewsFragment {
            val args = Bundle()
            args.putString(ARG_TCIN, tcin)
            val fragment = ReviewsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
