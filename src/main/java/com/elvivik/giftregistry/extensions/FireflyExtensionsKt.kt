/*
 * Forwards a Firefly event to the SDK's event manager, spreading its data list as varargs.
 */
package com.elvivik.giftregistry.extensions

import com.elvivik.firefly.sdk.EventManager
import com.elvivik.giftregistry.analytics.firefly.FireflyEvent

fun EventManager.sendEvent(event: FireflyEvent) {
    addEvent(event.type, *event.data.toTypedArray())
}
