/*
 * Builds home-feed view holders, pairing an inflated data-binding layout with the renderer for
 * each view type. Each renderer is handed to component.visit right after it is created and before
 * it is wrapped in a holder. A trailing apply then wires the renderer's navigateDeepLink and
 * updateLayoutVariable callbacks, so renderer calls reach the holder's binding and open screens
 * from its item view. The trending carousel takes its own path, which sets only the layout
 * callback and configures a horizontal list around the supplied adapter.
 */
package com.elvivik.giftregistry.ui.registry.home.feed

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SimpleItemAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.databinding.HomeChecklistProgressBinding
import com.elvivik.giftregistry.databinding.CellHomeCouponAvailableBinding
import com.elvivik.giftregistry.databinding.CellHomeCouponBinding
import com.elvivik.giftregistry.databinding.HomeEventDetailsCellBinding
import com.elvivik.giftregistry.databinding.GiftCellBinding
import com.elvivik.giftregistry.databinding.MilestoneCellBinding
import com.elvivik.giftregistry.databinding.MostWantedCountCellBinding
import com.elvivik.giftregistry.databinding.CellHomeMostWantedEmptyBinding
import com.elvivik.giftregistry.databinding.CellHomePlaceholderBinding
import com.elvivik.giftregistry.databinding.CellHomeQuickTipBinding
import com.elvivik.giftregistry.databinding.CellHomeRecentlyPurchasedBinding
import com.elvivik.giftregistry.databinding.CellHomeTrendingBinding
import com.elvivik.giftregistry.databinding.CellHomeWelcomeBinding
import com.elvivik.giftregistry.ui.registry.RegistryHomeActivity
import com.elvivik.giftregistry.ui.registry.home.adapter.RegistryAdapter
import com.elvivik.giftregistry.ui.registry.home.feed.visitor.FeedItemVisitor
import com.elvivik.giftregistry.view.decoration.SpacingItemDecoration

class HomeFeedCellFactory(private val component: FeedItemVisitor) {

    /**
     * Returns a RendererCardViewHolder for every type; types 4 through 15 get a specific layout
     * and renderer, and any other value falls to a placeholder.
     */
    fun createViewHolder(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): FeedItemViewHolder.RendererCardViewHolder {
        // Each branch builds the renderer first, then inflates its layout without attaching it to
        // parent, as RecyclerView adds the view itself.
        return when (viewType) {
            6 -> {
                val presenter = GreetingCardPresenter()
                component.visit(presenter)
                FeedItemViewHolder.RendererCardViewHolder(CellHomeWelcomeBinding.inflate(inflater, parent, false),
                    presenter)
            }
            7 -> {
                val coupon = CompletionCouponCountdownFeedItem().apply { component.visit(this) }
                FeedItemViewHolder.RendererCardViewHolder(CellHomeCouponBinding.inflate(inflater, parent, false),
                    coupon)
            }
            8 -> {
                val couponAvailablePresenter = CouponAvailableCell().apply {
                    component.visit(this)
                }
                FeedItemViewHolder.RendererCardViewHolder(
                    CellHomeCouponAvailableBinding.inflate(inflater, parent, false),
                    couponAvailablePresenter)
            }
            9 -> {
                val presenter = RecentlyPurchasedCardPresenter()
                component.visit(presenter)
                // Type 9 uses the carousel holder so the presenter can push item lists into its
                // itemsAdapter.
                FeedItemViewHolder.RecyclerViewCardViewHolder(CellHomeRecentlyPurchasedBinding.inflate(inflater, parent, false),
                    presenter).apply {
                    // Each list the presenter reports replaces the carousel's items through
                    // setItems.
                    presenter.updateItems = { itemsAdapter.setItems(it) }
                }
            }
            10 -> {
                val presenter = ChecklistProgressCardPresenter()
                component.visit(presenter)
                FeedItemViewHolder.RendererCardViewHolder(HomeChecklistProgressBinding.inflate(inflater, parent, false),
                    presenter)
            }
            11 -> {
                val quickTipCell = QuickTipCell().apply {
                    component.visit(this)
                }
                FeedItemViewHolder.RendererCardViewHolder(
                    CellHomeQuickTipBinding.inflate(inflater, parent, false),
                    quickTipCell
                )
            }
            12 -> {
                val milestonePresenter = MilestoneCardRenderer().apply {
                    component.visit(this)
                }
                FeedItemViewHolder.RendererCardViewHolder(
                    MilestoneCellBinding.inflate(inflater, parent, false),
                    milestonePresenter
                )
            }
            13 -> {
                val favoritesPresenter = MostWantedFeedItem().apply {
                    component.visit(this)
                }
                FeedItemViewHolder.RendererCardViewHolder(
                    CellHomeMostWantedEmptyBinding.inflate(inflater, parent, false),
                    favoritesPresenter
                )
            }
            14 -> {
                val mostWantedPresenter = MostWantedCardRenderer().apply {
                    component.visit(this)
                }
                FeedItemViewHolder.RendererCardViewHolder(
                    MostWantedCountCellBinding.inflate(inflater, parent, false),
                    mostWantedPresenter
                )
            }
            15 -> {
                val eventDetailsCell = EventDetailsCell().apply {
                    component.visit(this)
                }
                FeedItemViewHolder.RendererCardViewHolder(
                    HomeEventDetailsCellBinding.inflate(inflater, parent, false),
                    eventDetailsCell
                )
            }
            4 -> {
                // Types 4 and 5 share GiftCellBinding and one renderer class; only the constructor
                // string, PURCHASED or GIFTS, sets them apart.
                val purchased = GiftsStatusFeedItem("PURCHASED").apply {
                    component.visit(this)
                }
                FeedItemViewHolder.RendererCardViewHolder(
                    GiftCellBinding.inflate(inflater, parent, false),
                    purchased
                )
            }
            5 -> {
                val gifts = GiftsStatusFeedItem("GIFTS").apply {
                    component.visit(this)
                }
                FeedItemViewHolder.RendererCardViewHolder(
                    GiftCellBinding.inflate(inflater, parent, false),
                    gifts
                )
            }
            else -> {
                // Unknown types get the placeholder layout; no renderer is created or visited in
                // this branch, yet the trailing apply still reads its renderer.
                FeedItemViewHolder.DefaultCardViewHolder(CellHomePlaceholderBinding.inflate(inflater, parent, false))
            }
        }.apply {
            // A deep link opens RegistryHomeActivity from the item view's context, passing only
            // the URI host as the open_page extra; for a URI whose host is offers, the extra is
            // offers and the path and query are dropped.
            renderer.navigateDeepLink = { uri -> itemView.run { context.startActivity(Intent(context, RegistryHomeActivity::class.java).apply { putExtra("open_page", uri.host) }) } }
            // Routes renderer layout updates to binding.setVariable; renderers such as
            // CouponAvailableCell call updateLayoutVariable from onAttach, so those calls work
            // only once this is assigned.
            renderer.updateLayoutVariable = { variableId, value -> binding.setVariable(variableId, value) }
        }
    }

    /**
     * Creates the view holder for the horizontal trending carousel backed by [trendingAdapter].
     */
    fun createTrendingViewHolder(trendingAdapter: RegistryAdapter, inflater: LayoutInflater, parent: ViewGroup): FeedItemViewHolder.RendererCardViewHolder {
        // The trending card uses PlaceholderFeedCard as its renderer, visited like the others.
        val presenter = PlaceholderFeedCard().apply {
            component.visit(this)
        }
        // The binding is kept in a local so its trendingItems list can be configured after the
        // holder is built.
        val trendingBinding = CellHomeTrendingBinding.inflate(inflater, parent, false)
        return FeedItemViewHolder.RendererCardViewHolder(trendingBinding,
            presenter)
            .apply {
                // Only the layout callback is set here; navigateDeepLink is not assigned for the
                // trending renderer.
                renderer.updateLayoutVariable = { variableId, value -> binding.setVariable(variableId, value) }

                val context = parent.context
                // Item spacing comes from the 2x padding dimension, converted to whole pixels.
                val space = context.resources.getDimensionPixelSize(R.dimen.default_2x_padding_margin)
                trendingBinding.trendingItems.apply {
                    // Horizontal, non-reversed layout for the carousel.
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    // The adapter is supplied by the caller, so its items are managed outside this
                    // factory.
                    adapter = trendingAdapter
                    addItemDecoration(SpacingItemDecoration(space))
                    (itemAnimator as? SimpleItemAnimator)?.apply { supportsChangeAnimations = false }
                }
            }
    }

}
