/*
 * Turns single user edits of an existing registry into EditRegistryRequest payloads for one
 * profile. Each public method reads the stored RegistryDetail and changes one aspect: names, date,
 * location, title, school, address or visibility. It then passes just that section to
 * buildEditRequest, which wraps it with status EDIT, the profile ID and the registry type. Methods
 * that touch registrants read registrants[0] without a size check, so the registry must already
 * have a primary registrant.
 */
package com.elvivik.giftregistry.data.request

import com.elvivik.giftregistry.data.model.RegistryAddress
import com.elvivik.gram.api.grws.request.EditRegistryRequest
import com.elvivik.gram.model.grws.EventType
import com.elvivik.gram.model.grws.Registrant
import com.elvivik.gram.model.grws.RegistryDetail
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * profileId and registry are fixed for each builder, and no method changes registry, so every call
 * starts from the same stored state.
 */
class RegistryEditRequestBuilder(
    private val profileId: String,
    private val registry: RegistryDetail
) {
    companion object

    fun updateRegistrantNames(
        firstName: String,
        lastName: String
    ): EditRegistryRequest {
        // The primary is renamed through copy of the stored registrant, so fields not passed to
        // copy keep their stored values.
        val registrants = mutableListOf(toEditRegistrant(registry.registrants[0].copy(firstName, lastName)))
        // An existing co-registrant is sent unchanged after the primary; registrants beyond the
        // second are not included.
        registry.registrants.takeIf { it.size > 1 }?.let { registrants.add(toEditRegistrant(it[1])) }
        return buildEditRequest(registrants = registrants)
    }

    fun updateCoRegistrantNames(
        firstName: String,
        lastName: String
    ): EditRegistryRequest {
        val registrants = mutableListOf(toEditRegistrant(registry.registrants[0]))

        // If a co-registrant exists, only its names change. Otherwise a new one is made whose type
        // and role depend on the event type: WEDDING gives PARTNER and CO_REG, BABY gives PARENT
        // and CO_REG, and any other type gives NA and SOMEONE_ELSE.
        val newRegistrant = registry.registrants.takeIf { it.size > 1 }?.let {
            toEditRegistrant(it[1].copy(firstName = firstName, lastName = lastName))
        } ?: EditRegistryRequest.Registrant(
            recipient_type = when (registry.type) {
                EventType.WEDDING -> "PARTNER"
                EventType.BABY -> "PARENT"
                else -> "NA"
            },
            first_name = firstName,
            last_name = lastName,
            role = when (registry.type) {
                EventType.WEDDING, EventType.BABY -> "CO_REG"
                else -> "SOMEONE_ELSE"
            }
        )
        registrants.add(newRegistrant)

        return buildEditRequest(registrants = registrants)
    }

    /**
     * Only the date changes; city, state and country are resent from the stored registry, with a
     * missing state sent as an empty string. The date is written as a four-digit year, month and
     * day joined by dashes.
     */
    fun updateEventDate(date: LocalDate): EditRegistryRequest =
        EditRegistryRequest.EventInformation(
            event_date = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
            event_city = registry.eventCity,
            state = registry.eventState.orEmpty(),
            country = registry.eventCountry
        ).let { eventInformation ->
            buildEditRequest(eventInformation = eventInformation)
        }

    /**
     * The stored date is resent, or an empty string when the registry has none; country defaults
     * to "US" when the caller gives none.
     */
    fun updateEventLocation(
        city: String,
        state: String,
        country: String = "US"
    ): EditRegistryRequest =
        EditRegistryRequest.EventInformation(
            event_date = registry.eventDate?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")) ?: "",
            event_city = city,
            state = state,
            country = country
        ).let { eventInformation ->
            buildEditRequest(eventInformation = eventInformation)
        }

    /**
     * The stored occasion code is resent together with the new name.
     */
    fun updateRegistryName(name: String): EditRegistryRequest =
        buildEditRequest(
            registryInformation = EditRegistryRequest.RegistryInformation(
                occasion_other_name = name,
                registry_occasion_code = registry.occasion
            )
        )

    /**
     * Sends only the primary registrant, its type and role as toEditRegistrant sends them.
     */
    fun updateSchool(school: String): EditRegistryRequest =
        registry.registrants[0].let { primary ->
            EditRegistryRequest.Registrant(
                recipient_type = primary.type,
                first_name = primary.firstName,
                last_name = primary.lastName,
                role = primary.role,
                school_name = school
            )
        }.let { registrant ->
            buildEditRequest(registrants = listOf(registrant))
        }

    /**
     * Only the primary gets the new shipping address; a co-registrant, if any, is sent through
     * toEditRegistrant without one.
     */
    fun updateAddress(address: RegistryAddress): EditRegistryRequest {
        val primary = registry.registrants[0].let { primary ->
            EditRegistryRequest.Registrant(
                recipient_type = primary.type,
                first_name = primary.firstName,
                last_name = primary.lastName,
                shipping_address = EditRegistryRequest.Address(
                    first_name = address.firstName,
                    last_name = address.lastName,
                    address_line1 = address.addressLine1,
                    address_line2 = address.addressLine2,
                    city = address.city,
                    state = address.state,
                    country = address.country,
                    zip_code = address.zipPrefix,
                    zip_code2 = address.zipSuffix
                ),
                role = primary.role
            )
        }

        val registrants = mutableListOf(primary)
        registry.registrants.takeIf { it.size > 1 }?.let {
            registrants.add(toEditRegistrant(it[1]))
        }

        return buildEditRequest(registrants = registrants)
    }

    /**
     * Besides the visibility flag, the stored misc registry name and occasion code are resent.
     */
    fun updateListed(isListed: Boolean): EditRegistryRequest =
        buildEditRequest(
            registryInformation = EditRegistryRequest.RegistryInformation(
                visibility_settings = when (isListed) {
                    true -> "LISTED"
                    else -> "UNLISTED"
                },
                occasion_other_name = registry.miscRegistryName,
                registry_occasion_code = registry.occasion
            )
        )

    /**
     * Each argument left out stays null in the payload, so each public method fills only the
     * section it edits.
     */
    private fun buildEditRequest(
        registrants: List<EditRegistryRequest.Registrant>? = null,
        eventInformation: EditRegistryRequest.EventInformation? = null,
        registryInformation: EditRegistryRequest.RegistryInformation? = null
    ): EditRegistryRequest {
        return EditRegistryRequest(
            registries = EditRegistryRequest.EditRegistryData(
                status = "EDIT",
                profile_id = profileId,
                registry_type = registry.type.toString(),
                recipient_information_list = registrants,
                registry_information = registryInformation,
                event_information = eventInformation
            )
        )
    }

    /**
     * Registrant.type goes into recipient_type and Registrant.role into role. Keep this consistent with
     * updateSchool and updateAddress.
     */
    private fun toEditRegistrant(registrant: Registrant) =
        EditRegistryRequest.Registrant(
            recipient_type = registrant.type,
            first_name = registrant.firstName,
            last_name = registrant.lastName,
            role = registrant.role
        )
}
