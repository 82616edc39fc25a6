/*
 * Event property that passes an app rating response string through unchanged.
 */
package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.event.EventProperty

class AppRatingProperty(override val value: String) : EventProperty {
    companion object {}

    override val name: String
        get() = "App Rating Response"
}
