/*
 * Handles the login prompt's get-started action by dismissing the attached view and then logging
 * out the session from AuthSessionProvider.
 */
package com.elvivik.giftregistry.ui.login_prompt

import com.elvivik.giftregistry.auth.AuthSessionProvider
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks

class LoginPromptPresenter(private val authHelperProvider: AuthSessionProvider) : PresenterHooks<LoginPromptView> {

    private var presentation: LoginPromptView? = null

    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    override fun attachView(presentation: LoginPromptView) {
        super.attachView(presentation)
        this.presentation = presentation
    }

    fun clearDisposables() {
        disposables.clear()
    }

    fun onGetStartedClicked() {
        presentation?.dismiss()

        // Expects a session to exist, and a null from getSession() throws here, after the dismiss
        // above.
        val session = authHelperProvider.getSession()!!
        session.logout()
    }
}
