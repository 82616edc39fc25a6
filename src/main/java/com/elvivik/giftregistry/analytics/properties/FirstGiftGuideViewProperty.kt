/*
 * Reports the date of the first gift guide view as a UTC timestamp string without an offset.
 */
package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.event.EventProperty

class FirstGiftGuideViewProperty(private val date: org.threeten.bp.LocalDate) : EventProperty {

    override val name: String
        get() = "First Gift Guide View"

    /**
     * Midnight in America/Chicago is moved to UTC, so a summer date prints as that day at
     * T05:00:00 and a winter date at T06:00:00.
     */
    override val value: String
        get() = date.atStartOfDay(org.threeten.bp.ZoneId.of("America/Chicago"))
            .withZoneSameInstant(org.threeten.bp.ZoneId.of("UTC"))
            .format(org.threeten.bp.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME) ?: ""
}
