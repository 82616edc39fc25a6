/*
 * Renders the most-wanted home card and keeps its count in step with registry detail. onAttach
 * binds a model built from the card alone, then subscribes to the detail store and rebinds a
 * recomputed model on each emission; onDetach disposes that subscription. Tapping the card opens
 * the most-wanted destination in the registry tab, records an analytics event with the shown count
 * and pauses the feed pager.
 */
package com.elvivik.giftregistry.ui.registry.home.feed

import com.elvivik.GuestRegistry.R
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.events.HomeCardTappedEvent
import com.elvivik.giftregistry.data.model.NavigationDestination
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.ui.registry.TabNavigator
import com.elvivik.a.card.CardType
import com.elvivik.a.card.MostWantedCard
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class MostWantedCardRenderer : FeedCardHost() {

    @field:Inject lateinit var registryDetailProvider: RegistryDetailStore
    @field:Inject lateinit var analyticsManager: AnalyticsTracker
    @field:Inject lateinit var navigator: TabNavigator
    @field:Inject lateinit var ruleTracker: FeedPagerView

    private var disposable: Disposable? = null

    override fun onAttach() {
        super.onAttach()
        // Binding a model from the card's own count first lets the tile show a value before any
        // registry detail arrives.
        var cardModel = buildMostWantedCard(null)
        // 127 is the data binding variable id of the card model
        updateLayoutVariable(127, cardModel)

        // Each detail is handled on the main thread, replacing the bound model so the displayed
        // count follows the latest registry state.
        disposable = registryDetailProvider.observeRegistryDetail()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { registryDetail ->
                    cardModel = buildMostWantedCard(registryDetail)
                    updateLayoutVariable(127, cardModel)
                }
    }

    override fun onDetach() {
        super.onDetach()
        disposable?.dispose()
    }

    private fun buildMostWantedCard(registryDetail: RegistryDetail?): MostWantedCardModel {
        val mostWantedCard = card as MostWantedCard
        var mostWantedCount: Int? = registryDetail?.totalMostWantedQty ?: mostWantedCard.count

        // When detail is present, the total is recomputed and replaces totalMostWantedQty:
        // requested quantities of most-wanted items are summed, and each most-wanted external item
        // adds one, so items requesting 2 and 3 plus one external item give 6.
        registryDetail?.run {
            mostWantedCount = items.sumBy { if(it.mostWanted) it.requestedQuantity else 0 } +
                    externalItems.count { it.mostWanted }
        }

        // The click lambda reads the same count the model displays, so the analytics event reports
        // the value the user saw.
        return MostWantedCardModel(mostWantedCard, mostWantedCount.toString()) { navigateToMostWanted(mostWantedCount.toString()) }
    }

    /**
     * Switches to the registry tab at the most-wanted destination, then logs the tap and pauses
     * the pager.
     */
    private fun navigateToMostWanted(mostWantedCount: String) {
        navigator.navigateToTab(R.id.navigation_my_registry,
                NavigationDestination(
                        R.id.nav_tab_destination_most_wanted))
        val event = HomeCardTappedEvent(cardName = card.cardName
                ?: "Most Wanted", cardType = CardType.MOST_WANTED.type,
                mostWantedCount = mostWantedCount)

        analyticsManager.trackEvent(event)
        ruleTracker.pause()
    }
}
