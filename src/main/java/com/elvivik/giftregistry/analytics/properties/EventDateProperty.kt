/*
 * Converts an optional calendar date to a UTC timestamp string for the "Event Date" property.
 */
package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.event.EventProperty

/**
 * A null date gives an empty string. Otherwise midnight in America/Chicago is shifted to UTC, so a
 * summer date becomes that day at T05:00:00 and a winter date becomes that day at T06:00:00.
 */
class EventDateProperty(private val date: org.threeten.bp.LocalDate?) : EventProperty {

    override val name: String
        get() = "Event Date"

    // Date taken in Chicago time, reported in UTC
    override val value: String
        get() = date?.atStartOfDay(org.threeten.bp.ZoneId.of("America/Chicago"))
            ?.withZoneSameInstant(org.threeten.bp.ZoneId.of("UTC"))
            ?.format(org.threeten.bp.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            ?: ""
}
