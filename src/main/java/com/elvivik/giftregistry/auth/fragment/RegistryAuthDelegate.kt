/*
 * Answers AuthSession queries from the guest provider and the registry detail store, and forwards
 * logout to a presenter supplied later through setPresenter.
 */
package com.elvivik.giftregistry.auth.fragment

import com.elvivik.giftregistry.auth.AuthSession
import com.elvivik.giftregistry.auth.provider.AuthFlowEvent
import com.elvivik.giftregistry.auth.provider.AuthFlowRelay
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.extensions.isAnonymous
import io.reactivex.Observable

/**
 * Default implementation for [AuthSession].
 */
class RegistryAuthDelegate(
        private val registryDetailProvider: RegistryDetailStore,
        private val guestProvider: GuestProvider,
        private val eventBus: AuthFlowRelay
) : AuthSession {

    /**
     * Stays null until setPresenter is called, and logout does nothing while it is null.
     */
    private var presenter: GiftRegistryAuthPresenter? = null

    fun setPresenter(presenter: GiftRegistryAuthPresenter) {
        this.presenter = presenter
    }

    /**
     * False when the guest is anonymous, no detail is stored, or the stored detail is the "NO_ID"
     * placeholder.
     */
    override fun isLoggedIn(): Boolean = !(guestProvider.currentGuest().isAnonymous ||
            registryDetailProvider.getRegistryDetail() == null || registryDetailProvider.getRegistryDetail()?.id == "NO_ID")

    override fun logout() {
        // Only re-runs the presenter's session check, which starts a new login when the current
        // guest is anonymous. Nothing is cleared here.
        presenter?.checkSession()
    }

    override fun authEvents(): Observable<AuthFlowEvent> = eventBus.events()

}
