package com.elvivik.gram.model.grws.transformers

import com.elvivik.gram.api.grws.response.search.RegistryResponse
import com.elvivik.gram.model.grws.RegistrySummary

object RegistrySummaryTransformer {

    /**
     * Status, event type, date and each recipient go through their own transformers. Location
     * fields are copied with their _desc display text alongside.
     */
    fun transform(from: RegistryResponse): RegistrySummary = with(from) {
        RegistrySummary(
            registryId = registry_id,
            registryTitle = registry_title,
            registryDisplayTitle = registry_display_title,
            status = EventStatusTransformer.transform(registry_status),
            type = EventTypeTransformer.transform(event_type),
            eventDate = DateTransformer.transform(event_date),
            registrants = recipient.map { RegistrantTransformer.transform(it) },
            locationCountry = location_country,
            locationCountryDisplay = location_country_desc,
            locationState = location_state,
            locationStateDisplay = location_state_desc,
            locationCity = location_city,
            locationCityDisplay = location_city_desc,
            occasionType = occasion_type
        )
    }
}
