/*
 * Drives the sign-in step of the name flow: attach shows the view as loaded, and loadMember logs
 * analytics, shows loading, then fetches the guest and passes its member id to the view. The fetch
 * subscription lives in a composite that detach does not clear; clearDisposables stops it. Every
 * callback reaches the view through a nullable reference, so results arriving after detach change
 * nothing on screen.
 */
package com.elvivik.giftregistry.ui.create

import com.elvivik.android.gsp.sdk.AuthCanceledException
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.events.ScreenLoadEvent
import com.elvivik.giftregistry.analytics.events.NewUserNoAccountEvent
import com.elvivik.giftregistry.analytics.events.NewUserWithAccountEvent
import com.elvivik.giftregistry.data.interactor.GuestAuthManager
import com.elvivik.giftregistry.ui.common.ViewState
import timber.log.Timber
import io.reactivex.disposables.CompositeDisposable

class CreateNameSessionPresenter(
    private val analyticsManager: AnalyticsTracker,
    private val sessionInteractor: GuestAuthManager
) : BaseCreatePresenter<CreateNameView2>() {
    private var view: CreateNameView2? = null
    private val disposables = CompositeDisposable()

    override fun attach(presentation: CreateNameView2) {
        super.attach(presentation)
        view = presentation
        presentation.setState(ViewState.LOADED)
    }

    fun trackScreenView() {
        analyticsManager.track(ScreenLoadEvent.ItemPages.helloPage)
    }

    override fun detach() {
        super.detach()
        view = null
    }

    fun clearDisposables() {
        disposables.clear()
    }

    fun loadMember() {
        analyticsManager.track(NewUserWithAccountEvent())
        analyticsManager.trackLoginAttempt()

        view?.setState(ViewState.LOADING)

        // On success the member id is set before returning to LOADED, so the view already has the
        // id when loading ends.
        disposables.add(sessionInteractor.getGuest().subscribe({
            view?.setMemberId(it.guestProfile.memberId)
            view?.setState(ViewState.LOADED)
        }, {
            // Failure restores LOADED and shows the error; a cancelled sign-in shows none.
            view?.apply {
                setState(ViewState.LOADED)
                if (it !is AuthCanceledException) showError()
            }
            // Cancelled and other failed sign-ins are both logged.
            Timber.d(it, "Login error")
        }))
    }

    fun cancel() {
        view?.close()
        analyticsManager.track(NewUserNoAccountEvent())
    }

    fun handleError() {
        view?.showError()
    }
}
