/*
 * Finishes registry creation. The fragment hands over the built RegistryDetail and the sign-out
 * flag; createRegistry then stores the registry's type and the first registrant's first name
 * through RegistryService. On success, the attached view gets onRegistryCreated on the main
 * thread. The view is held twice: once by the base class for closing the flow and once here for
 * the created callback, and attach sets both while detach clears both. Closing may sign the guest
 * out before the flow is popped.
 */
package com.elvivik.giftregistry.ui.create

import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.events.ScreenLoadEvent
import com.elvivik.giftregistry.data.interactor.GuestAuthManager
import com.elvivik.giftregistry.data.interactor.RegistryService
import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.giftregistry.data.request.RegistryDetailFactory
import com.elvivik.gram.model.grws.RegistryDetail
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Presenter of the create confirmation: stores the new registry's type and name as the active
 * registry, then tells the view it was created.
 */
class ConfirmationPresenter(
    private val analyticsManager: AnalyticsTracker,
    private val registryRepository: RegistryService,
    private val sessionInteractor: GuestAuthManager
) : BaseCreatePresenter<ConfirmationView>() {
    private var view: ConfirmationView? = null
    private var registryDetail: RegistryDetail? = null
    private val disposables = CompositeDisposable()

    override fun attach(presentation: ConfirmationView) {
        super.attach(presentation)
        view = presentation
    }

    override fun detach() {
        super.detach()
        view = null
        // Clearing drops a pending setRegistryType, so a result that arrives after the view is
        // gone is never delivered.
        disposables.clear()
    }

    fun setRegistryDetail(registryDetail: RegistryDetail, signOutOnClose: Boolean) {
        this.registryDetail = registryDetail
        setSignOutOnClose(signOutOnClose)
    }

    fun trackScreenView() {
        analyticsManager.track(ScreenLoadEvent.ItemPages.newRegistryConfirmationPage)
    }

    fun createRegistry() {
        // Does nothing until setRegistryDetail has been called.
        val detail = registryDetail ?: return
        // With no registrant, or a first registrant without a first name, the stored name is
        // empty.
        val name = detail.registrants.firstOrNull()?.firstName ?: ""
        disposables.add(registryRepository.setRegistryType(registryTypeOf(detail), name)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.onRegistryCreated(detail) }, { }))
    }

    override fun onClose() {
        // Sign-out happens before the base class pops the flow.
        if (isSignOutOnClose()) {
            sessionInteractor.signOut()
        }
        super.onClose()
    }

    companion object {
        /**
         * The type a detail from [RegistryDetailFactory.createRegistryDetail] was built for.
         */
        fun registryTypeOf(detail: RegistryDetail): RegistryType =
            RegistryType.values().firstOrNull {
                // Takes the first type whose mapped event type and event name both equal the
                // detail's; RegistryType.fromRegistry is asked only when no type matches.
                RegistryDetailFactory.toEventType(it) == detail.type && RegistryDetailFactory.toEventName(it) == detail.occasion
            } ?: RegistryType.fromRegistry(detail)
    }
}

/**
 * The create confirmation screen.
 */
interface ConfirmationView : CreateFlowView {
    fun onRegistryCreated(registryDetail: RegistryDetail)
}
