/*
 * Shows one gift statistic card, either purchased gifts or gifts on the registry, chosen by the
 * stat string passed to the constructor. On attach it fills the view model from the card's own
 * count. It then replaces that on the main thread with totals from each registry detail emitted. A
 * tap pauses the FeedPagerView, opens a My Registry sub-destination and records an analytics
 * event, and the subscription is disposed in onDetach.
 */
package com.elvivik.giftregistry.ui.registry.home.feed

import android.support.annotation.ColorRes
import android.view.View
import com.elvivik.GuestRegistry.BR
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.events.HomeCardTappedEvent
import com.elvivik.giftregistry.binding.PluralText
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.model.NavigationDestination
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.ui.registry.TabNavigator
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.a.card.CardType
import com.elvivik.a.card.GiftsAddedCard
import com.elvivik.a.card.GiftsPurchasedCard
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class GiftsStatusFeedItem(val stat: String) : FeedCardHost() {

    companion object

    @Inject lateinit var registryDetailProvider: RegistryDetailStore
    @Inject lateinit var navigator: TabNavigator
    @Inject lateinit var appAnalyticsManager: AnalyticsTracker
    @Inject lateinit var ruleTracker: FeedPagerView

    private var disposable: Disposable? = null

    private var viewModel: ViewModel = ViewModel()

    override fun onAttach() {

        super.onAttach()

        // The first bind uses the card's count because no detail is passed yet.
        updateViewModel(stat, null)
        updateLayoutVariable(BR.viewModel, viewModel)

        disposable = registryDetailProvider.observeRegistryDetail()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { detail ->

                    if (detail.id == "NO_ID") {
                        updateViewModel("BASE", detail)
                    } else {
                        updateViewModel(stat, detail)
                    }

                    updateLayoutVariable(BR.viewModel, viewModel)
                }
    }

    override fun onDetach() {
        disposable?.dispose()
    }

    /**
     * Only "PURCHASED", "GIFTS" and "BASE" change anything; any other stat leaves the view model
     * and button action as they were. The detail total wins over the card count when present. For
     * example, totalRequestedQty 12 gives quantity "12" with 12 as the plural count, while a null
     * detail or null total falls back to the card's count.
     */
    fun updateViewModel(stat: String, detail: RegistryDetail?) {

        when (stat) {
            "PURCHASED" -> {
                // The cast runs even when the detail supplies the total, so this stat requires the
                // card to be a GiftsPurchasedCard or a ClassCastException is thrown.
                val purchasedCard = card as GiftsPurchasedCard
                (detail?.totalPurchasedQty ?: purchasedCard.count).let { count ->
                    viewModel = ViewModel(
                            ResourceText(count.toString()),
                            PluralText(R.plurals.home_feed_gifts_purchased, count),
                            R.color.home_feed_gifts_purchased)
                    updateLayoutVariable(BR.buttonAction, View.OnClickListener { trackStat(stat, null) })
                }
            }

            "GIFTS" -> {
                val addedCard = card as GiftsAddedCard
                (detail?.totalRequestedQty ?: addedCard.count).let { count ->
                    viewModel = ViewModel(
                            ResourceText(count.toString()),
                            PluralText(R.plurals.home_feed_gifts_requested, count),
                            R.color.home_feed_gifts_on_registry)
                    // The listener captures this count, so a tap reports the value shown when the
                    // listener was bound.
                    updateLayoutVariable(BR.buttonAction, View.OnClickListener { trackStat(stat, count.toString()) })
                }
            }

            "BASE" -> {
                viewModel = ViewModel(
                        ResourceText("0"),
                        PluralText(R.plurals.home_feed_gifts_requested, 0),
                        R.color.home_feed_gifts_on_registry)
            }

        }
    }

    /**
     * Pauses the FeedPagerView for any stat, but only "PURCHASED" and "GIFTS" navigate and record
     * an event. The fallback card names are used when the card has no name.
     */
    fun trackStat(stat: String, giftCount: String?) {

        ruleTracker.pause()

        when (stat) {
            "PURCHASED" -> {

                navigator.navigateToTab(R.id.navigation_my_registry,
                        NavigationDestination(R.id.nav_tab_destination_most_purchased))

                val analyticsDestination = HomeCardTappedEvent(
                        cardName = card.cardName ?: "Gifts Purchased",
                        cardType = CardType.GIFTS_PURCHASED.type,
                        giftCount = giftCount.toString(),
                        cardStyle = card.cardStyle
                )

                appAnalyticsManager.trackEvent(analyticsDestination)
            }
            "GIFTS" -> {

                navigator.navigateToTab(R.id.navigation_my_registry,
                        NavigationDestination(R.id.nav_tab_destination_total_items))

                val analyticsDestination = HomeCardTappedEvent(
                        cardName = card.cardName ?: "Gifts on Registry",
                        cardType = CardType.GIFTS_ADDED.type,
                        giftCount = giftCount.toString(),
                        cardStyle = card.cardStyle
                )
                appAnalyticsManager.trackEvent(analyticsDestination)
            }
        }
    }

    /**
     * The defaults give no text and the on-registry tint.
     */
    data class ViewModel(
            val quantity: ResourceText? = null,
            val message: PluralText? = null,
            @ColorRes
            val backgroundTint: Int = R.color.home_feed_gifts_on_registry
    )
}
