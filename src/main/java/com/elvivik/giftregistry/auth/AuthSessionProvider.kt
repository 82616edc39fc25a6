package com.elvivik.giftregistry.auth

/**
 * A component that has knowledge about the current session
 */
interface AuthSessionProvider {
    /**
     * Returns null when there is no current session.
     */
    fun getSession(): AuthSession?
}
