/*
 * Renderer for guided-content quick-tip cards: attaching binds a view model built from the card
 * plus the renderer itself, and a click logs a tap, pauses ruleTracker and follows the card's deep
 * link if it has one.
 */
package com.elvivik.giftregistry.ui.registry.home.feed

import android.net.Uri
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.events.HomeCardTappedEvent
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.a.card.CardType
import com.elvivik.a.card.GuidedContentCard
import javax.inject.Inject

class QuickTipCell : FeedCardHost() {

    data class ViewModel(
        var title: ResourceText? = null,
        var descriptionText: ResourceText? = null,
        var imageUrl: String? = null
    )

    @Inject lateinit var appAnalyticsManager: AnalyticsTracker
    @Inject lateinit var ruleTracker: FeedPagerView

    override fun onAttach() {
        super.onAttach()
        // Casts card, so a card that is not a GuidedContentCard throws ClassCastException on
        // attach.
        with(card as GuidedContentCard) {
            val viewModel = ViewModel(
                    ResourceText(title),
                    ResourceText(descriptionText),
                    imageUrl
            )
            // 127 is the data-binding variable id of the view model
            updateLayoutVariable(127, viewModel)
        }
        // 23 is the data-binding variable id of this renderer
        updateLayoutVariable(23, this)
    }

    fun onQuickTipClicked() {
        appAnalyticsManager.trackEvent(HomeCardTappedEvent(card.cardName ?: "Quick Tip", CardType.GUIDED_CONTENT.type))
        ruleTracker.pause()
        // A null deepLink skips navigation; otherwise the parsed URI goes to the navigateDeepLink
        // callback set by HomeFeedCellFactory.
        card.deepLink?.let { navigateDeepLink(Uri.parse(it)) }
    }
}
