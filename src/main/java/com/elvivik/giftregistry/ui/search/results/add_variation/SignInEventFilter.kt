/*
 * Passes only RegistrySelected auth events, so AddVariationPresenter retries a pending add only
 * after a registry has been picked.
 */
package com.elvivik.giftregistry.ui.search.results.add_variation

import com.elvivik.giftregistry.auth.provider.AuthFlowEvent
import io.reactivex.functions.Predicate

object SignInEventFilter : Predicate<AuthFlowEvent> {
    override fun test(event: AuthFlowEvent): Boolean {
        return isSignInEvent(event)
    }

    private fun isSignInEvent(event: AuthFlowEvent): Boolean {
        return event is AuthFlowEvent.RegistrySelected
    }
}
