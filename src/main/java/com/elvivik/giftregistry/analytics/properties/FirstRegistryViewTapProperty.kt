package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.event.EventProperty

/**
 * This shares the name "First View Registry Button Tap" with FirstRegistryButtonTapProperty, so
 * both report under one key.
 */
class FirstRegistryViewTapProperty(private val date: org.threeten.bp.f) : EventProperty {

    override val name: String
        get() = "First View Registry Button Tap"

    override val value: String
        get() = date.a(org.threeten.bp.q.a("America/Chicago"))
            .b(org.threeten.bp.q.a("UTC"))
            .a(org.threeten.bp.format.b_2.g) ?: ""
}
