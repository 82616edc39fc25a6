/*
 * Drives the milestone home card. onAttach binds a model whose tap calls the screen callback, logs
 * an analytics event and pauses the feed pager, then subscribes to feed scroll positions to choose
 * an animation frame; onDetach disposes that subscription and clears the field.
 */
package com.elvivik.giftregistry.ui.registry.home.feed

import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.events.HomeCardTappedEvent
import com.elvivik.giftregistry.ui.ScreenCallback
import com.elvivik.a.card.CardType
import com.elvivik.a.card.MilestoneCard
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class MilestoneCardRenderer : FeedCardHost() {

    @field:Inject lateinit var celebrator: ScreenCallback
    @field:Inject lateinit var analyticsManager: AnalyticsTracker
    @field:Inject lateinit var ruleTracker: FeedPagerView
    @field:Inject lateinit var homeFeedScrollProvider: FeedPositionRelay

    private var disposable: Disposable? = null

    override fun onAttach() {
        super.onAttach()
        // The cast throws ClassCastException if this host was given any other card type.
        val milestoneCard = card as MilestoneCard

        val cardModel = MilestoneCardModel(milestoneCard) {
            trackMilestoneCompletion()
        }
        // 127 and 188 are the data binding variable ids of the card model and the animation frame
        updateLayoutVariable(127, cardModel)

        disposable = homeFeedScrollProvider.observePositions()
                .subscribe {
                    // Moves to the next frame every 30 scroll units, looping over 6 frames
                    val animationImageId = (it / 30) % 6
                    updateLayoutVariable(188,
                            animationImageId)
                }
    }

    override fun onDetach() {
        super.onDetach()
        disposable?.dispose()
        disposable = null
    }

    private fun trackMilestoneCompletion() {
        celebrator.notifyChanged()
        val event = HomeCardTappedEvent(card.cardName
                ?: "Milestone", CardType.MILESTONE.type)
        analyticsManager.trackEvent(event)
        ruleTracker.pause()
    }
}
