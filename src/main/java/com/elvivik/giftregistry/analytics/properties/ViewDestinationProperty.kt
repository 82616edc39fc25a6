/*
 * Turns an AppSurface constant into the "View Destination" label.
 */
package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.event.EventProperty
import com.elvivik.giftregistry.ui.registry.home.AppSurface

class ViewDestinationProperty(private val viewDestinationMethod: AppSurface) : EventProperty {

    override val name: String
        get() = "View Destination"

    override val value: String
        get() = when (viewDestinationMethod) {
            AppSurface.FLAGSHIP_APP -> "Flagship App"
            // This case reports the literal "shop.example" rather than a title-cased label. The
            // when has no else branch, so new AppSurface constants need a case here.
            AppSurface.TARGET_WEB -> "shop.example"
        }
}
