/*
 * Reports the date of the first view registry button tap as a UTC timestamp string without an
 * offset.
 */
package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.event.EventProperty

class FirstRegistryButtonTapProperty(private val date: org.threeten.bp.LocalDate) : EventProperty {

    override val name: String
        get() = "First View Registry Button Tap"

    /**
     * The date starts at midnight in America/Chicago and is shifted to UTC, so the output reads
     * T05:00:00 in summer and T06:00:00 in winter.
     */
    override val value: String
        get() = date.atStartOfDay(org.threeten.bp.ZoneId.of("America/Chicago"))
            .withZoneSameInstant(org.threeten.bp.ZoneId.of("UTC"))
            .format(org.threeten.bp.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME) ?: ""
}
