/*
 * Handles the rating prompt's choices. Each button records a RateAppEvent with its label, then
 * closes the view or opens the store, while back-press dismissal records nothing. The view is held
 * only between attach and detach, so calls outside that window reach no view.
 */
package com.elvivik.giftregistry.ui.rating

import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.events.RateAppEvent
import com.elvivik.giftregistry.analytics.properties.AppRatingProperty
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks

class RatingPresenter(private val analyticsManager: AnalyticsTracker) : PresenterHooks<RatingView> {

    private var view: RatingView? = null

    override fun start() {
        super.start()
    }

    override fun attach(view: RatingView) {
        super.attach(view)
        this.view = view
    }

    override fun detach() {
        super.detach()
        view = null
    }

    fun onDismiss() {
        view?.dismissRating()
    }

    fun onNotNow() {
        analyticsManager.trackEvent(RateAppEvent(AppRatingProperty("Not Now")))
        view?.dismissRating()
    }

    fun onReviewApp() {
        analyticsManager.trackEvent(RateAppEvent(AppRatingProperty("Review App")))
        view?.openAppStore()
    }
}
