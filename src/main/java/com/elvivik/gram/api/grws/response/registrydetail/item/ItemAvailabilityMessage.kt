/*
 * Holds one alert string for an item, which may be null.
 */
package com.elvivik.gram.api.grws.response.registrydetail.item

data class ItemAvailabilityMessage(
    val item_alert: String?
)
