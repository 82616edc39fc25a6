package com.elvivik.giftregistry.ui.registry.home.feed.visitor

import com.elvivik.giftregistry.ui.registry.home.feed.CompletionCouponCountdownFeedItem
import com.elvivik.giftregistry.ui.registry.home.feed.CouponAvailableCell
import com.elvivik.giftregistry.ui.registry.home.feed.EventDetailsCell
import com.elvivik.giftregistry.ui.registry.home.feed.GiftsStatusFeedItem
import com.elvivik.giftregistry.ui.registry.home.feed.GreetingCardPresenter
import com.elvivik.giftregistry.ui.registry.home.feed.ChecklistProgressCardPresenter
import com.elvivik.giftregistry.ui.registry.home.feed.MostWantedCardRenderer
import com.elvivik.giftregistry.ui.registry.home.feed.MostWantedFeedItem
import com.elvivik.giftregistry.ui.registry.home.feed.MilestoneCardRenderer
import com.elvivik.giftregistry.ui.registry.home.feed.PlaceholderFeedCard
import com.elvivik.giftregistry.ui.registry.home.feed.QuickTipCell
import com.elvivik.giftregistry.ui.registry.home.feed.RecentlyPurchasedCardPresenter

/**
 * Base visitor interface for the registry home feed items
 */
interface FeedItemVisitor {

    /**
     * Creates instances of [FeedItemVisitor]
     */
    interface VisitorProvider {
        /**
         * @return [FeedItemVisitor]
         */
        fun create(): FeedItemVisitor
    }

    /**
     * Visits a [CompletionCouponCountdownFeedItem]
     *
     * @param item The item to visit
     */
    fun visit(item: CompletionCouponCountdownFeedItem)

    /**
     * Visits a [MostWantedFeedItem]
     *
     * @param item The item to visit
     */
    fun visit(item: MostWantedFeedItem)

    /**
     * Visits a [GiftsStatusFeedItem]
     *
     * @param item The item to visit
     */
    fun visit(item: GiftsStatusFeedItem)

    /**
     * Visits a [RecentlyPurchasedCardPresenter]
     *
     * @param item The item to visit
     */
    fun visit(item: RecentlyPurchasedCardPresenter)

    /**
     * Visits a [PlaceholderFeedCard]
     *
     * @param item The item to visit
     */
    fun visit(item: PlaceholderFeedCard)

    /**
     * Visits a [GreetingCardPresenter]
     *
     * @param item The item to visit
     */
    fun visit(item: GreetingCardPresenter)

    /**
     * Visits a [ChecklistProgressCardPresenter]
     *
     * @param item The item to visit
     */
    fun visit(item: ChecklistProgressCardPresenter)

    /**
     * Visits a [CouponAvailableCell]
     *
     * @param item The item to visit
     */
    fun visit(item: CouponAvailableCell)

    /**
     * Visits a [EventDetailsCell]
     *
     * @param item The item to visit
     */
    fun visit(item: EventDetailsCell)

    /**
     * Visits a [QuickTipCell]
     *
     * @param item The item to visit
     */
    fun visit(item: QuickTipCell)

    /**
     * Visits a [MilestoneCardRenderer]
     *
     * @param item The item to visit
     */
    fun visit(item: MilestoneCardRenderer)

    /**
     * Visits a [MostWantedCardRenderer]
     *
     * @param item The item to visit
     */
    fun visit(item: MostWantedCardRenderer)
}
