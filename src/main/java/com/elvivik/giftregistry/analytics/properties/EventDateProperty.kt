package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.event.EventProperty

/**
 * A null date makes the value an empty string. The safe calls skip the rest of the chain.
 */
class EventDateProperty(private val date: org.threeten.bp.f?) : EventProperty {

    override val name: String
        get() = "Event Date"

    // Date taken in Chicago time, reported in UTC
    override val value: String
        get() = date?.a(org.threeten.bp.q.a("America/Chicago"))
            ?.b(org.threeten.bp.q.a("UTC"))
            ?.a(org.threeten.bp.format.b_2.g)
            ?: ""
}
