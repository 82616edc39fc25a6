/*
 * Data class, so two instances with equal counts are equal. The count is sent as decimal text.
 */
package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.event.EventProperty

data class ResultCountProperty(private val count: Int) : EventProperty {

    override val name: String
        get() = "Result Count"

    override val value: String
        get() = count.toString()
}
