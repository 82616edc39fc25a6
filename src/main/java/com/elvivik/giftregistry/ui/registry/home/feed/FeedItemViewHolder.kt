package com.elvivik.giftregistry.ui.registry.home.feed

import android.databinding.ViewDataBinding
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.databinding.CellHomePlaceholderBinding
import com.elvivik.giftregistry.databinding.CellHomeRecentlyPurchasedBinding
import com.elvivik.giftregistry.databinding.CellHomeVisibilityCardBinding
import com.elvivik.giftregistry.databinding.HomeErrorCellBinding
import com.elvivik.giftregistry.databinding.HomeHeaderBinding
import com.elvivik.giftregistry.databinding.LoadingCellBinding
import com.elvivik.giftregistry.view.decoration.SpacingItemDecoration

/**
 * Sealed, so every holder type the feed can show is declared in this file.
 */
sealed class FeedItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    // Fixed tile height, resolved on first access
    val cardHeight by lazy {
        itemView.context.resources.getDimensionPixelSize(
                R.dimen.home_feed_tile_height)
    }

    /**
     * Helper method to set up layout parameters for Cards in the RecyclerView.
     * This allows us to control whether a card is full span or not regardless
     * of where it is in the RecyclerView.
     *
     * @param fullSpan      whether or not the card should span the entire
     *     width of the recyclerview
     * @param useCardHeight whether or not the card should use a fixed height,
     *     or keep its current height
     */
    fun setCardStyle(fullSpan: Boolean = true, useCardHeight: Boolean = true) {
        // Existing staggered-grid params are reused so their other fields survive. Any other
        // params type, or none, is replaced by new MATCH_PARENT × WRAP_CONTENT params.
        val layoutParams = itemView.layoutParams.let { lp ->
            lp as? StaggeredGridLayoutManager.LayoutParams
                    ?: StaggeredGridLayoutManager.LayoutParams(
                    MATCH_PARENT, WRAP_CONTENT)
        }
        layoutParams.isFullSpan = fullSpan
        // When useCardHeight is false the height is left as it was, e.g. WRAP_CONTENT on freshly
        // created params.
        layoutParams.height = if (useCardHeight) {
            cardHeight
        }
        else { layoutParams.height }

        // Assigning back is required when new params were created, and makes the view lay out
        // again with the new span and height.
        itemView.layoutParams = layoutParams
    }

    class SummaryCardViewHolder(val binding: HomeHeaderBinding) :
            FeedItemViewHolder(binding.root)

    open class RendererCardViewHolder(val binding: ViewDataBinding,
                                      val renderer: FeedCardHost) :
            FeedItemViewHolder(binding.root)

    class RecyclerViewCardViewHolder(binding:
                                     CellHomeRecentlyPurchasedBinding,
                                     renderer: RecentlyPurchasedCardPresenter) :
            RendererCardViewHolder(binding, renderer) {

        /**
         * One adapter per holder; taps on its items go to the renderer's onItemClicked.
         */
        val itemsAdapter = RecentlyPurchasedAdapter(renderer::onItemClicked)

        init {
            with(binding.recyclerView) {
                val spacing = context.resources.getDimensionPixelSize(
                        R.dimen.default_5x_padding_margin)
                layoutManager = LinearLayoutManager(context,
                        LinearLayoutManager.HORIZONTAL, false)
                // Done once in init because each addItemDecoration call adds another decoration,
                // so adding it on every bind would stack the spacing.
                addItemDecoration(SpacingItemDecoration(spacing))
                adapter = itemsAdapter
            }
        }
    }

    class ItemCardViewHolder(val binding: CellHomeVisibilityCardBinding) :
            FeedItemViewHolder(binding.root)

    class RedirectionCardViewHolder(val binding: HomeErrorCellBinding) :
            FeedItemViewHolder(binding.root)

    class PlaceholderViewHolder(private val binding: LoadingCellBinding) :
            FeedItemViewHolder(binding.root)

    /**
     * Each holder gets its own PlaceholderFeedCard instance.
     */
    class DefaultCardViewHolder(binding: CellHomePlaceholderBinding) :
            RendererCardViewHolder(binding, PlaceholderFeedCard())
}
