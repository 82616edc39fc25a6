/*
 * Renderer for the coupon-available card: attaching binds a click listener into the layout, and a
 * click opens the offers destination on the home tab, logs a tap event and pauses ruleTracker.
 */
package com.elvivik.giftregistry.ui.registry.home.feed

import android.view.View
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.events.HomeCardTappedEvent
import com.elvivik.giftregistry.data.model.NavigationDestination
import com.elvivik.giftregistry.ui.registry.TabNavigator
import com.elvivik.a.card.CardType
import javax.inject.Inject

class CouponAvailableCell : FeedCardHost() {

    @Inject lateinit var appAnalyticsManager: AnalyticsTracker
    @Inject lateinit var navigator: TabNavigator
    @Inject lateinit var ruleTracker: FeedPagerView

    override fun onAttach() {
        super.onAttach()
        // 97 is the data-binding variable id of the click listener
        updateLayoutVariable(97, View.OnClickListener { onCouponAvailableClicked() })
    }

    fun onCouponAvailableClicked() {
        // Switches to the home tab and hands it the offers destination.
        navigator.navigateToTab(R.id.navigation_home, NavigationDestination(R.id.offers))
        appAnalyticsManager.trackEvent(
            HomeCardTappedEvent(
                card.cardName ?: "Completion Coupon",
                CardType.COMPLETION_COUPON_AVAILABLE.type
            )
        )
        ruleTracker.pause()
    }
}
