package com.elvivik.giftregistry.auth.provider

import com.elvivik.giftregistry.data.guest.Guest

/**
 * Represents a result following an action taken where authentication is required
 */
sealed class AuthFlowEvent {
    /**
     * Cancelled and LoginStarted are plain classes, so two instances are never equal. Match them
     * with `is`.
     */
    class Cancelled : AuthFlowEvent()
    data class LoginFailed(val error: Throwable) : AuthFlowEvent()
    class LoginStarted : AuthFlowEvent()
    data class LoginSucceeded(val guest: Guest) : AuthFlowEvent()
    data class RegistrySelected(val registryId: String) : AuthFlowEvent()
    data class GetRegistryFailed(val error: Throwable) : AuthFlowEvent()
}
