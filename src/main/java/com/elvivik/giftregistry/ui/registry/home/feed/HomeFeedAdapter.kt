/*
 * Adapts the registry home feed for a RecyclerView: a few fixed section rows come first (header,
 * an optional filter row, a static section), followed by content chosen by loadState: six loading
 * placeholders, one error cell, or one row per card. sectionTypes holds the section rows' view
 * types; any position past it is shifted by its size to index the content. getItemViewType picks a
 * view type per position, createFeedViewHolder builds the holder for it (locally or through
 * homeCardFactory), and bindHolder fills data and sets span and height. Assigning cards,
 * loadState, filter or the header fields fires the matching change notifications, and
 * attach/detach forward to card renderers.
 */
package com.elvivik.giftregistry.ui.registry.home.feed

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.viewext.postDelayedRunnable
import com.elvivik.GuestRegistry.R
import com.elvivik.a.card.Card
import com.elvivik.a.card.CardStyle
import com.elvivik.a.card.ChecklistProgressCard
import com.elvivik.a.card.CompletionCouponAvailableCard
import com.elvivik.a.card.CompletionCouponCountdownCard
import com.elvivik.a.card.EventDetailsCard
import com.elvivik.a.card.GiftsAddedCard
import com.elvivik.a.card.GiftsPurchasedCard
import com.elvivik.a.card.GuidedContentCard
import com.elvivik.a.card.MilestoneCard
import com.elvivik.a.card.MostWantedCard
import com.elvivik.a.card.RecentlyPurchasedCard
import com.elvivik.a.card.TrendingCard
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.databinding.HomeErrorCellBinding
import com.elvivik.giftregistry.databinding.HomeHeaderBinding
import com.elvivik.giftregistry.databinding.LoadingCellBinding
import com.elvivik.giftregistry.databinding.CellHomeVisibilityCardBinding
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import com.elvivik.giftregistry.ui.registry.home.HomeCardModel
import com.elvivik.giftregistry.ui.registry.home.RegistryActionListener
import com.elvivik.giftregistry.ui.registry.home.RegistryHeaderModel
import com.elvivik.giftregistry.ui.registry.home.adapter.RegistryAdapter
import com.elvivik.giftregistry.ui.registry.home.feed.FeedItemViewHolder.ItemCardViewHolder
import com.elvivik.giftregistry.ui.registry.home.feed.FeedItemViewHolder.RendererCardViewHolder
import com.elvivik.giftregistry.ui.registry.home.feed.FeedItemViewHolder.DefaultCardViewHolder
import com.elvivik.giftregistry.ui.registry.home.feed.FeedItemViewHolder.RedirectionCardViewHolder
import com.elvivik.giftregistry.ui.registry.home.feed.FeedItemViewHolder.SummaryCardViewHolder
import com.elvivik.giftregistry.ui.registry.home.feed.FeedItemViewHolder.PlaceholderViewHolder

/**
 * refreshCallback runs when the error cell's retry button is tapped; homeCardFactory builds
 * TRENDING and every view type not matched in createFeedViewHolder, STATIC_SECTION included.
 */
class HomeFeedAdapter(
    private val homeCardFactory: HomeFeedCellFactory,
    val refreshCallback: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before the first TRENDING row is created, or reading this lateinit throws.
     */
    lateinit var trendingAdapter: RegistryAdapter

    var headerInfo: RegistryHeaderModel? = null
        set(value) {
            field = value
            // Position 0 is always the header row, because refreshSections always adds HEADER
            // first.
            notifyItemChanged(0)
        }
    var headerAction: RegistryActionListener? = null
        set(value) {
            field = value
            notifyItemChanged(0)
        }

    /**
     * Raised by the filter setter and cleared only when refreshSections rebinds an already present
     * filter row.
     */
    private var pendingHeaderRefresh = false

    var cards: List<Card> = emptyList()
        set(value) {
            field = value
            // Changing cards can shift the type of every content position, so the whole list is
            // invalidated.
            notifyDataSetChanged()
        }

    /**
     * Starts as EmptyRegistry, so the feed begins without a filter row.
     */
    var filter: HomeCardModel = HomeCardModel.EmptyRegistry
        set(value) {
            field = value
            // Must be set before refreshSections, which reads it to decide whether to rebind the
            // filter row.
            pendingHeaderRefresh = true
            refreshSections(animate = true)
        }

    var loadState: ViewState = ViewState.LOADING
        set(value) {
            // Reassigning the same state is ignored, which avoids a full rebind.
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * View types of the fixed top rows, in display order. Its size is the offset from an adapter
     * position to a content index, and rows below it never index cards.
     */
    private val sectionTypes: MutableList<Int> = mutableListOf(HEADER)

    init {
        // Runs after sectionTypes is initialised above, turning it into [HEADER, STATIC_SECTION]
        // because filter starts empty.
        refreshSections(animate = false)
    }

    /**
     * Example: with a filter set the sections are [HEADER, HOME_FILTERS, STATIC_SECTION], so
     * LOADING gives 3 + 6 = 9 rows and LOADED with 4 cards gives 7.
     */
    override fun getItemCount(): Int {
        val headerCount = sectionTypes.size
        val contentSize = when (loadState) {
            // Six placeholders; bindHolder widens the third and sixth of them.
            ViewState.LOADING -> 6
            ViewState.NETWORK_ERROR, ViewState.EMPTY -> 1
            ViewState.LOADED -> cards.size
        }

        return headerCount + contentSize
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createFeedViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindHolder(holder as FeedItemViewHolder, position)

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) =
        attachCard(holder as FeedItemViewHolder)

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) =
        detachCard(holder as FeedItemViewHolder)

    override fun getItemViewType(position: Int): Int {
        val headerCount = sectionTypes.size
        // Section positions return their stored type. Content positions take the shared LOADING or
        // ERROR type, or a per-card type once loaded.
        return if (position < headerCount) {
            sectionTypes[position]
        } else {
            when (loadState) {
                ViewState.LOADING -> LOADING
                ViewState.NETWORK_ERROR,
                ViewState.EMPTY -> ERROR
                ViewState.LOADED -> getCardViewType(position)
                else -> throw IllegalStateException("Unknown position $position for load state $loadState")
            }
        }
    }

    private fun getCardViewType(position: Int): Int {
        // Only reached in LOADED, where getItemCount counted cards.size content rows, so offset
        // stays in range. Example: 2 sections and position 3 gives cards[1].
        val offset = position - sectionTypes.size
        // MostWantedCard splits on whether count is present; any card type not listed falls to
        // UNSUPPORTED_CARD.
        return when (val card = cards[offset]) {
            is TrendingCard -> TRENDING
            is GiftsPurchasedCard -> GIFTS_PURCHASED
            is GiftsAddedCard -> GIFTS_ADDED
            is CompletionCouponCountdownCard -> COMPLETION_COUPON_COUNTDOWN
            is CompletionCouponAvailableCard -> COMPLETION_COUPON_AVAILABLE
            is RecentlyPurchasedCard -> RECENTLY_PURCHASED
            is GuidedContentCard -> GUIDED_CONTENT_CARD
            is ChecklistProgressCard -> CHECKLIST_PROGRESS_CARD
            is MilestoneCard -> MILESTONE_CARD
            is MostWantedCard -> if (card.count != null) MOST_WANTED else MOST_WANTED_LEGACY
            is EventDetailsCard -> EVENT_DETAILS
            else -> UNSUPPORTED_CARD
        }
    }

    fun createFeedViewHolder(parent: ViewGroup, viewType: Int): FeedItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // HEADER, ERROR, HOME_FILTERS and LOADING are inflated here; all other types,
        // STATIC_SECTION and UNSUPPORTED_CARD included, go to the factory.
        return when (viewType) {
            HEADER -> {
                val headerBinding = HomeHeaderBinding.inflate(inflater, parent, false)
                SummaryCardViewHolder(headerBinding)
            }
            ERROR -> {
                val errorBinding = HomeErrorCellBinding.inflate(inflater, parent, false).apply {
                    // The retry listener is attached once at creation, so a recycled error cell
                    // keeps it.
                    retryButton.setOnClickListener {
                        refreshCallback()
                    }
                }
                RedirectionCardViewHolder(errorBinding)
            }
            HOME_FILTERS -> {
                val filterBinding = CellHomeVisibilityCardBinding.inflate(inflater, parent, false)
                ItemCardViewHolder(filterBinding)
            }
            LOADING -> {
                val loadingBinding = LoadingCellBinding.inflate(inflater, parent, false)
                PlaceholderViewHolder(loadingBinding)
            }
            TRENDING -> {
                homeCardFactory.createTrendingViewHolder(trendingAdapter, inflater, parent)
            }
            else -> {
                homeCardFactory.createViewHolder(viewType, inflater, parent)
            }
        }
    }

    fun bindHolder(holder: FeedItemViewHolder, position: Int) {
        // Section rows never carry a card.
        val card = if (position < sectionTypes.size) {
            null
        } else {
            val offset = position - sectionTypes.size
            // In LOADING or error states the content positions go past cards, so getOrNull yields
            // null instead of throwing.
            cards.getOrNull(offset)
        }

        // Only the STATIC_SECTION row skips binding; all content positions and the other section
        // rows are bound.
        if (position >= sectionTypes.size || sectionTypes[position] != STATIC_SECTION) {
            when (holder) {
                is SummaryCardViewHolder -> {
                    holder.binding.setHeaderItemModel(headerInfo)
                    holder.binding.setHeaderViewModel(headerAction)
                }
                is ItemCardViewHolder -> holder.binding.setViewModel(filter)
                is RendererCardViewHolder -> holder.renderer.card = card
                    ?: throw IllegalArgumentException("Card was null")
                is RedirectionCardViewHolder -> holder.binding.setErrorState(getErrorState())
                else -> {}
            }
        }

        when {
            // Section rows and the error cell span full width and keep their own height.
            position < sectionTypes.size ->
                holder.setCardStyle(fullSpan = true, useCardHeight = false)
            // The single error cell spans the full width.
            holder is RedirectionCardViewHolder ->
                holder.setCardStyle(fullSpan = true, useCardHeight = false)
            holder is PlaceholderViewHolder -> {
                val relativePosition = position - sectionTypes.size
                // Example: with sections [HEADER, STATIC_SECTION], positions 4 and 7 span full
                // width and the other four placeholders do not.
                holder.setCardStyle(fullSpan = relativePosition == 2 || relativePosition == 5)
            }
            card != null -> {
                // Trending, placeholder and CUSTOM-style cards hide the title. The fixed tile
                // height is used only when the title is shown.
                val hideTitle = card is TrendingCard || holder is DefaultCardViewHolder ||
                    card.cardStyle == CardStyle.CUSTOM
                // EventDetailsCard and WIDE or LARGE styles take the full width; any other card
                // takes one column.
                holder.setCardStyle(
                    fullSpan = card is EventDetailsCard ||
                        card.cardStyle == CardStyle.WIDE ||
                        card.cardStyle == CardStyle.LARGE,
                    useCardHeight = !hideTitle
                )
            }
            else -> holder.setCardStyle(fullSpan = false)
        }
    }

    fun attachCard(holder: FeedItemViewHolder) {
        // The super call comes first, then the renderer's onAttach; detachCard mirrors this with
        // onDetach.
        super.onViewAttachedToWindow(holder)
        if (holder is RendererCardViewHolder) {
            holder.renderer.onAttach()
        }
    }

    fun detachCard(holder: FeedItemViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is RendererCardViewHolder) {
            holder.renderer.onDetach()
        }
    }

    private fun refreshSections(animate: Boolean) {
        // A copy is taken because clear() below would empty the live list, and the filter row's
        // old presence decides insert, change or remove.
        val oldHeaderCount = sectionTypes.toList()

        sectionTypes.apply {
            clear()
            add(HEADER)

            if (filter != HomeCardModel.EmptyRegistry) {
                add(HOME_FILTERS)
                if (animate && !oldHeaderCount.contains(HOME_FILTERS)) {
                    // HEADER's value 1 is used as a position here; it is the filter row's index,
                    // directly after the header at 0.
                    notifyItemInserted(HEADER)
                } else {
                    // The filter row already existed, so it is only rebound, and only once per
                    // filter assignment.
                    if (animate && pendingHeaderRefresh) {
                        notifyItemChanged(HEADER)
                        pendingHeaderRefresh = false
                    }
                }
            } else {
                if (animate && oldHeaderCount.contains(HOME_FILTERS)) {
                    // The filter row was shown before and is now gone, so position 1 is removed.
                    notifyItemRemoved(HEADER)
                }
            }
            // STATIC_SECTION always closes the section list and is added after the notifications
            // above.
            add(STATIC_SECTION)
        }
    }

    fun focusHeaderTitle(recycler: RecyclerView) {
        if (filter != HomeCardModel.EmptyRegistry) {
            // HEADER (1) is the filter row's position. The safe cast and the null check skip the
            // call when that row is not laid out or holds another holder.
            val filterHolder = recycler.findViewHolderForAdapterPosition(HEADER) as? ItemCardViewHolder
            filterHolder?.binding?.let {
                val subtitle = it.subtitle
                // Moves accessibility focus to the filter subtitle once posted.
                subtitle.postDelayedRunnable(0L) {
                    subtitle.requestFocusFromTouch()
                    subtitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            }
        }
    }

    /**
     * Builds the icon, message and retry label for the error cell; states that show no error cell
     * return null.
     */
    private fun getErrorState(): LoadErrorViewModel? = when (loadState) {
        ViewState.NETWORK_ERROR -> LoadErrorViewModel(
            R.drawable.ic_connection_error,
            ResourceText(R.string.no_network_error_message),
            ResourceText(R.string.try_again)
        )
        ViewState.EMPTY -> LoadErrorViewModel(
            R.drawable.generic_error,
            ResourceText(R.string.home_feed_load_failed),
            ResourceText(R.string.try_again)
        )
        ViewState.LOADING, ViewState.LOADED -> null
    }

    /**
     * View type values must stay distinct, because getItemViewType and createFeedViewHolder key on
     * them; STATIC_SECTION (6) sits between card values.
     */
    private companion object {
        // Card View Types
        const val TRENDING = 3
        const val GIFTS_PURCHASED = 4
        const val GIFTS_ADDED = 5
        const val COMPLETION_COUPON_COUNTDOWN = 7
        const val COMPLETION_COUPON_AVAILABLE = 8
        const val RECENTLY_PURCHASED = 9
        const val CHECKLIST_PROGRESS_CARD = 10
        const val GUIDED_CONTENT_CARD = 11
        const val MILESTONE_CARD = 12
        const val MOST_WANTED_LEGACY = 13
        const val MOST_WANTED = 14
        const val EVENT_DETAILS = 15
        const val UNSUPPORTED_CARD = 16

        // Constants For Header / Loading / Error States
        const val HEADER = 1
        const val HOME_FILTERS = 2
        const val STATIC_SECTION = 6
        /**
         * ERROR and LOADING are negative so they cannot collide with section or card types.
         */
        const val ERROR = -1
        const val LOADING = -2
    }
}
