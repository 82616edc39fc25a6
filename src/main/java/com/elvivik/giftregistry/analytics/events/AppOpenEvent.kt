/*
 * Names the app-launch event "App Open" and overrides only the name.
 */
package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.event.EventData

class AppOpenEvent : EventData {

    override fun getName(): String = "App Open"
}
