/*
 * Decides which of three states the finish-registry screen shows, from whether the current guest
 * is anonymous and whether a registry detail with an id exists. Auth events and registry-detail
 * emissions are observed on the main thread and each re-runs that decision. attachView must run
 * before subscribe or signIn, because it sets the session they use. subscribe and
 * clearSubscriptions are meant to be paired, and reload restarts loading by clearing the stored
 * detail.
 */
package com.elvivik.giftregistry.ui.scan.finish_registry

import com.elvivik.giftregistry.auth.AuthSession
import com.elvivik.giftregistry.auth.AuthSessionProvider
import com.elvivik.giftregistry.auth.provider.AuthFlowEvent
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.extensions.isAnonymous
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class FinishRegistryPresenter(
    private val registryDetailProvider: RegistryDetailStore,
    private val guestProvider: GuestProvider,
    private val authHelperProvider: AuthSessionProvider
) : PresenterHooks<FinishRegistryView> {
    private var view: FinishRegistryView? = null
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Assigned only in attachView; using it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var authHelper: AuthSession

    override fun attachView(presentation: FinishRegistryView) {
        super.attachView(presentation)
        this.view = presentation

        // Throws NullPointerException if the provider has no session.
        authHelper = authHelperProvider.getSession()!!
    }

    override fun detachView() {
        view = null
    }

    fun subscribe() {
        disposables.apply {
            add(authHelper.authEvents()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this@FinishRegistryPresenter::onAuthEvent))
            add(registryDetailProvider
                    .observeRegistryDetail()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { updateView() })
        }
    }

    fun clearSubscriptions() {
        // clear disposes the current subscriptions but leaves the container usable, so a later
        // subscribe can add new ones.
        disposables.clear()
    }

    fun onCloseClicked() {
        view?.closeScreen()
    }

    fun openDetails() {
        registryDetailProvider.getRegistryDetail()?.let {
            view?.openEventDetails(it)
        }
    }

    fun signIn() {
        authHelper.logout()
    }

    fun reload() {
        registryDetailProvider.clearRegistryDetail()
        view?.showLoading()

        // This subscription runs alongside any from subscribe, and each one calls updateView until
        // clearSubscriptions.
        disposables.add(registryDetailProvider
                .observeRegistryDetail()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateView() })
    }

    private fun onAuthEvent(it: AuthFlowEvent) {
        if (it is AuthFlowEvent.RegistrySelected || it is AuthFlowEvent.LoginSucceeded) {
            updateView()
        } else {
            // Events other than registry selection or login success are only logged.
            Timber.e(it.toString(), "AuthEvents error")
        }
    }

    private fun updateView() {
        with(guestProvider.currentGuest().isAnonymous) {
            // A missing detail, a null id and an id equal to "NO_ID" all count as no registry.
            val noRegistry = (registryDetailProvider.getRegistryDetail()?.id ?: "NO_ID") == "NO_ID"
            // Order matters: an anonymous guest gets the sign-in prompt even when there is no
            // registry, and the scanner opens only when both checks pass.
            when {
                this -> view?.showSignInPrompt()
                noRegistry -> view?.showEnterDetailsPrompt()
                else -> view?.openScanner()
            }
        }
    }
}
