/*
 * Two singleton login types that report "Initial" or "Reauth" under "Login Type" through the
 * sealed base.
 */
package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.event.EventProperty

sealed class LoginTypeProperty(override val value: String) : EventProperty {

    override val name: String
        get() = "Login Type"

    object InitialLoginType : LoginTypeProperty("Initial")

    object ReauthLoginType : LoginTypeProperty("Reauth")
}
