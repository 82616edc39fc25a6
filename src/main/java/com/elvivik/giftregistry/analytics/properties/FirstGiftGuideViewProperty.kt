package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.event.EventProperty

/**
 * This uses the same zone chain as EventDateProperty, but here the date cannot be null.
 */
class FirstGiftGuideViewProperty(private val date: org.threeten.bp.f) : EventProperty {

    override val name: String
        get() = "First Gift Guide View"

    override val value: String
        get() = date.a(org.threeten.bp.q.a("America/Chicago"))
            .b(org.threeten.bp.q.a("UTC"))
            .a(org.threeten.bp.format.b_2.g) ?: ""
}
