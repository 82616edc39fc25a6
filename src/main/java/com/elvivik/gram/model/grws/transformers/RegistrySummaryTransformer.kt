/*
 * Maps a registry search result into a RegistrySummary. Status, event type, date and each
 * recipient go through their own transformers, and the title and location fields are copied as
 * they are.
 */
package com.elvivik.gram.model.grws.transformers

import com.elvivik.gram.api.grws.response.search.RegistryResponse
import com.elvivik.gram.model.grws.RegistrySummary

object RegistrySummaryTransformer {

    fun transform(from: RegistryResponse): RegistrySummary = with(from) {
        // registrants keeps the order of recipient, with one registrant for each entry.
        RegistrySummary(
            id = registry_id,
            title = registry_title,
            typeTitle = registry_display_title,
            status = EventStatusTransformer.transform(registry_status),
            type = EventTypeTransformer.transform(event_type),
            eventDate = DateTransformer.transform(event_date),
            registrants = recipient.map { RegistrantTransformer.transform(it) },
            location_country = location_country,
            location_country_desc = location_country_desc,
            location_state = location_state,
            location_state_desc = location_state_desc,
            location_city = location_city,
            location_city_desc = location_city_desc,
            occasion = occasion_type
        )
    }
}
