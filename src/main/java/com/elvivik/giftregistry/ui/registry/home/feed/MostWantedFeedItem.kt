/*
 * Binds the Most Wanted card's title and description to the layout, rebuilding the view model for
 * each registry detail emitted while attached. A tap records an analytics event, hands the
 * registry type derived from the latest detail to the FeedActionListener, and pauses the
 * FeedPagerView.
 */
package com.elvivik.giftregistry.ui.registry.home.feed

import com.elvivik.GuestRegistry.BR
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.events.HomeCardTappedEvent
import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.a.card.CardType
import com.elvivik.a.card.MostWantedCard
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Item within the feed that represents the Most Wanted item on a given registry
 */
class MostWantedFeedItem : FeedCardHost() {

    @Inject internal lateinit var analyticsManager: AnalyticsTracker
    @Inject internal lateinit var registryDetailProvider: RegistryDetailStore
    @Inject internal lateinit var homeFeedNavigationActions: FeedActionListener
    @Inject internal lateinit var ruleTracker: FeedPagerView

    private var disposable: Disposable? = null

    override fun onAttach() {
        super.onAttach()
        // No observeOn is applied, so binding runs on whichever thread the store emits on.
        disposable = registryDetailProvider.observeRegistryDetail()
                .subscribe { registryDetail ->
                    bindRegistryDetail(registryDetail)
                }
    }

    override fun onDetach() {
        super.onDetach()
        // Nulled afterward so no disposed subscription is kept after detach.
        disposable?.dispose()
        disposable = null
    }

    private fun bindRegistryDetail(detail: RegistryDetail) {
        // The click lambda captures this detail, so each emission replaces the listener with one
        // that navigates by the newest registry type.
        CardViewModel(card as MostWantedCard) {
            navigateToRegistryType(RegistryType.fromRegistry(detail))
        }.let {
            updateLayoutVariable(BR.viewModel, it)
        }
    }

    private fun navigateToRegistryType(registryType: RegistryType) {
        val analyticsDestination = HomeCardTappedEvent(
                cardName = card.cardName ?: "Most Wanted",
                cardType = CardType.MOST_WANTED.type,
                mostWantedCount = "0"
        )
        analyticsManager.trackEvent(analyticsDestination)
        homeFeedNavigationActions.onSelectItem(registryType)
        ruleTracker.pause()
    }
}
