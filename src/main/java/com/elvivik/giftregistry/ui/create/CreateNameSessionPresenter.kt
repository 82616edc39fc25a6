package com.elvivik.giftregistry.ui.create

import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.events.ScreenLoadEvent
import com.elvivik.giftregistry.analytics.events.NewUserNoAccountEvent
import com.elvivik.giftregistry.analytics.events.NewUserWithAccountEvent
import com.elvivik.giftregistry.data.interactor.GuestAuthManager
import com.elvivik.giftregistry.ui.common.ViewState
import d.a.a_2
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
        analyticsManager.report(ScreenLoadEvent.ItemPages.EventFactory.createAccountScreen())
    }

    override fun detach() {
        super.detach()
        // Disposables stay alive here; a running getGuest still completes, but its callbacks find
        // no view and do nothing.
        view = null
    }

    /**
     * Call this to cancel an in-flight getGuest request.
     */
    fun clearDisposables() {
        disposables.clear()
    }

    fun loadMember() {
        analyticsManager.report(NewUserWithAccountEvent())
        analyticsManager.refreshAttributionData()

        // The result or the error below always returns the view to LOADED.
        view?.setState(ViewState.LOADING)

        disposables.add(sessionInteractor.getGuest().subscribe({
            view?.setMemberId(it.guestProfile.memberId)
            view?.setState(ViewState.LOADED)
        }, {
            // Failure only restores LOADED; showError is not called here.
            view?.apply { setState(ViewState.LOADED) }
            a_2.d(it, "Login error")
        }))
    }

    fun cancel() {
        view?.close()
        analyticsManager.report(NewUserNoAccountEvent())
    }

    fun handleError() {
        view?.showError()
    }
}
