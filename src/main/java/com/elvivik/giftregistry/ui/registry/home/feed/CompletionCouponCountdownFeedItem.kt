/*
 * Shows a countdown of days left for a completion coupon and opens the offers screen when tapped.
 * On attach it binds a click action and a view model seeded from the card's daysLeft. It then
 * follows registry details, asks for coupon metrics for each real registry id, and rebinds the
 * view model with the returned countdown. The subscription lives from onAttach until onDetach
 * disposes it.
 */
package com.elvivik.giftregistry.ui.registry.home.feed

import android.view.View
import com.elvivik.GuestRegistry.BR
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.events.HomeCardTappedEvent
import com.elvivik.giftregistry.binding.PluralText
import com.elvivik.giftregistry.data.model.NavigationDestination
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.ui.registry.TabNavigator
import com.elvivik.gram.error.coupons.CouponException
import com.elvivik.gram.model.coupons.CouponMetrics
import com.elvivik.gram.repository.CouponRepository
import com.elvivik.gram.result.Result
import com.elvivik.a.card.CardType
import com.elvivik.a.card.CompletionCouponCountdownCard
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import timber.log.Timber

class CompletionCouponCountdownFeedItem : FeedCardHost() {

    /**
     * Logs stream failures at debug level. Once it is called the Rx subscription has ended, so
     * later registry changes no longer refresh the countdown.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) = logError(t)
        private fun logError(e: Throwable) {
            Timber.d(e, "Failed to refresh coupon countdown")
        }
    }

    @Inject lateinit var couponManager: CouponRepository
    @Inject lateinit var registryDetailProvider: RegistryDetailStore
    @Inject lateinit var navigator: TabNavigator
    @Inject lateinit var appAnalyticsManager: AnalyticsTracker
    @Inject lateinit var ruleTracker: FeedPagerView

    private var viewModel: ViewModel? = null
    private var disposable: Disposable? = null

    override fun onAttach() {
        super.onAttach()
        updateLayoutVariable(BR.buttonAction, View.OnClickListener { openOffers() })

        // Built from the card only once, so a re-attach rebinds the last value, including one set
        // by a metrics result, instead of the card's original daysLeft.
        if (viewModel == null) {
            viewModel = ((card as CompletionCouponCountdownCard).daysLeft).let(::ViewModel)
        }

        updateLayoutVariable(BR.viewModel, viewModel!!)
        disposable = registryDetailProvider.observeRegistryDetail()
                .switchMapSingle { detail ->
                    if (detail.id == "NO_ID") {
                        Single.never<Result<CouponMetrics, CouponException>>()
                    } else {
                        couponManager.getCouponMetrics(detail.id)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // An error result shows zero days, and a success with no countdown days also
                    // falls back to 0. For example, a null couponCountDownDays gives daysText "0"
                    // and 0 as the plural count.
                    viewModel = if (it.isError) {
                        ViewModel()
                    } else {
                        ViewModel(it.model!!.couponCountDownDays ?: 0)
                    }
                    updateLayoutVariable(BR.viewModel, viewModel!!)
                }, ErrorLogger)
    }

    override fun onDetach() {
        disposable?.dispose()
    }

    /**
     * Records the tap, naming the card "Completion Coupon" when it has no name, switches to the
     * home tab aimed at the offers destination, then pauses the injected FeedPagerView.
     */
    fun openOffers() {
        val analyticsDestination = HomeCardTappedEvent(
                cardName = card.cardName ?: "Completion Coupon",
                cardType = CardType.COMPLETION_COUPON_COUNTDOWN.type)
        appAnalyticsManager.trackEvent(analyticsDestination)
        navigator.navigateToTab(R.id.navigation_home, NavigationDestination(R.id.offers))
        ruleTracker.pause()
    }

    /**
     * View model for the layout
     *
     * @param days The number of days shown in the coupon countdown
     */
    data class ViewModel(val days: Int = 0) {
        val daysText = days.toString()
        val countdownText = PluralText(R.plurals.home_coupon_countdown_days, days)
    }
}
