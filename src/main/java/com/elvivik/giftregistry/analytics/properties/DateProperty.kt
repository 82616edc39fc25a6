/*
 * Reports today's date under "Date", read again on each access.
 */
package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.event.EventProperty

class DateProperty : EventProperty {

    override val name: String
        get() = "Date"

    /**
     * Built once per instance. LocalDateTime.now() reads the system clock in the default time
     * zone.
     */
    private val formatter: org.threeten.bp.format.DateTimeFormatter = org.threeten.bp.format.DateTimeFormatter.ofPattern("MM/dd/yyyy")

    // Current date in MM/dd/yyyy form
    override val value: String
        get() = org.threeten.bp.LocalDateTime.now().format(formatter)
}
