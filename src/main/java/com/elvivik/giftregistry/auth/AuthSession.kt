package com.elvivik.giftregistry.auth

import com.elvivik.giftregistry.auth.provider.AuthFlowEvent
import io.reactivex.Observable

/**
 * Login state, logout, and a stream of auth flow results for the app.
 */
interface AuthSession {

    // Managing Auth Status
    fun isLoggedIn(): Boolean
    fun logout()

    // A mechanism for the application to be notified of results of auth flows
    fun authEvents(): Observable<AuthFlowEvent>
}
