/*
 * Renderer for the event-details card that rebuilds its view model from the card and the current
 * guest each time guestProvider emits. onAttach binds once, then subscribes; onDetach disposes
 * that subscription, so bindings stop once the card is detached.
 */
package com.elvivik.giftregistry.ui.registry.home.feed

import android.view.View
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.events.HomeCardTappedEvent
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.extensions.isAnonymous
import com.elvivik.a.card.CardType
import com.elvivik.a.card.EventDetailsCard
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class EventDetailsCell : FeedCardHost() {

    data class ViewModel(
        val title: ResourceText? = null,
        val descriptionText: ResourceText? = null,
        val imageUrl: String? = null,
        var ctaText: Int? = null
    )

    @Inject lateinit var guestProvider: GuestProvider
    @Inject lateinit var appAnalyticsManager: AnalyticsTracker
    @Inject lateinit var homeFeedNavigationActions: FeedActionListener

    private var viewModel: ViewModel = ViewModel()
    /**
     * Set in onAttach and disposed in onDetach; null until the first attach.
     */
    private var subscription: Disposable? = null

    override fun onAttach() {
        super.onAttach()
        bindViewModel()
        // 127 is the data-binding variable id of the view model
        updateLayoutVariable(127, viewModel)
        // Emissions are moved to the main thread because bindViewModel writes to the layout
        // binding.
        subscription = guestProvider.observable().observeOn(AndroidSchedulers.mainThread()).subscribe { bindViewModel() }
    }

    fun onEventDetailsClicked() {
        homeFeedNavigationActions.onRefresh()
        appAnalyticsManager.trackEvent(HomeCardTappedEvent(card.cardName ?: "Event Details", CardType.EVENT_DETAILS.type))
    }

    private fun bindViewModel() {
        // Casts card, so any card that is not an EventDetailsCard throws ClassCastException here.
        with(card as EventDetailsCard) {
            viewModel = ViewModel(
                    ResourceText(title),
                    ResourceText(descriptionText),
                    imageUrl,
                    if (guestProvider.currentGuest().isAnonymous) R.string.login_sign_in else R.string.home_feed_event_details_button
            )
        }
        // Both the listener and the new view model are pushed on every rebind.
        updateLayoutVariable(97, View.OnClickListener { onEventDetailsClicked() })
        updateLayoutVariable(127, viewModel)
    }

    override fun onDetach() {
        super.onDetach()
        subscription?.dispose()
    }
}
