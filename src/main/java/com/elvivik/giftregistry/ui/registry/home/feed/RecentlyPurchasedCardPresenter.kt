/*
 * Fills the recently purchased card and handles taps on its items. On attach it pairs each
 * purchased product on the card with the registry item whose itemSequenceId equals the product's
 * item_sequence_id. It then hands that list to updateItems and binds the card's description to
 * layout variable 91. A tap logs analytics, opens the item for editing and calls pause() on the
 * rule tracker.
 */
package com.elvivik.giftregistry.ui.registry.home.feed

import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.events.HomeCardTappedEvent
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.gram.model.grws.RegistryItem
import com.elvivik.a.card.CardType
import com.elvivik.a.card.PurchasedProduct
import com.elvivik.a.card.RecentlyPurchasedCard

class RecentlyPurchasedCardPresenter : FeedCardHost() {

    // region dependencies

    lateinit var registryDetailProvider: RegistryDetailStore

    lateinit var homeFeedNavigationActions: FeedActionListener

    lateinit var analyticsManager: AnalyticsTracker

    lateinit var updateItems: (List<Pair<PurchasedProduct, RegistryItem?>>) -> Unit

    lateinit var ruleTracker: FeedPagerView

    // region listeners

    override fun onAttach() {
        super.onAttach()

        val card = card as RecentlyPurchasedCard

        // A product with no matching item stays in the list with a null item. When several items
        // share the id, the first one wins. If no registry detail or items are loaded, an empty
        // list is sent.
        val items = registryDetailProvider.getRegistryDetail()?.items?.let { items ->
            card.product.map { product ->
                Pair(product, items.firstOrNull { it.itemSequenceId == product.item_sequence_id })
            }
        }
        updateItems.invoke(items.orEmpty())

        updateLayoutVariable(91, card.descriptionText)
    }

    fun onItemClicked(item: RegistryItem) {
        analyticsManager.trackEvent(HomeCardTappedEvent(card?.cardName ?: RECENTLY_PURCHASED_CARD_DEFAULT_NAME,
                                                        CardType.RECENTLY_PURCHASED.type,
                                                        cardStyle = card?.cardStyle))
        // With no registry detail loaded, the edit action gets the id "NO_ID".
        homeFeedNavigationActions.onEditItem(registryDetailProvider.getRegistryDetail()?.id ?: "NO_ID", item)

        ruleTracker.pause()
    }

    companion object {
        private const val RECENTLY_PURCHASED_CARD_DEFAULT_NAME = "Recently Purchased"
    }
}
