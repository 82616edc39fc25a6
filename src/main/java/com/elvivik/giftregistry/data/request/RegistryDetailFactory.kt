/*
 * Builds a placeholder RegistryDetail for a registry being set up. It has one registrant with only
 * a first name, UNKNOWN status and empty image fields. The registry type is turned into both an
 * EventType and an occasion name by the two mappers below.
 */
package com.elvivik.giftregistry.data.request

import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.gram.model.grws.EventStatus
import com.elvivik.gram.model.grws.EventType
import com.elvivik.gram.model.grws.ImageInfo
import com.elvivik.gram.model.grws.Registrant
import com.elvivik.gram.model.grws.RegistryDetail

object RegistryDetailFactory {
    fun createRegistryDetail(
        registrantName: String,
        registryType: RegistryType
    ) = RegistryDetail(
        type = toEventType(registryType),
        status = EventStatus.UNKNOWN,
        registrants = listOf(
            Registrant(firstName = registrantName, lastName = "")
        ),
        occasion = toEventName(registryType),
        imageInfo = ImageInfo(
            id = "",
            profileImageUrl = "",
            baseImageUrl = ""
        )
    )

    /**
     * COLLEGE, WEDDING and BABY keep their own EventType; every other type falls back to GENERIC.
     */
    fun toEventType(registryType: RegistryType) = when (registryType) {
        RegistryType.COLLEGE -> EventType.COLLEGE
        RegistryType.WEDDING -> EventType.WEDDING
        RegistryType.BABY -> EventType.BABY
        else -> EventType.GENERIC
    }

    /**
     * Most generic types reuse their enum name as the occasion, MISC becomes "OTHER", and any type
     * not listed, such as WEDDING, gets null.
     */
    fun toEventName(registryType: RegistryType) = when (registryType) {
        RegistryType.CHARITY -> RegistryType.CHARITY.name
        RegistryType.HOLIDAY -> RegistryType.HOLIDAY.name
        RegistryType.ANNIVERSARY -> RegistryType.ANNIVERSARY.name
        RegistryType.BIRTHDAY -> RegistryType.BIRTHDAY.name
        RegistryType.PET -> RegistryType.PET.name
        RegistryType.HOUSEWARMING -> RegistryType.HOUSEWARMING.name
        RegistryType.MISC -> "OTHER"
        else -> null
    }
}
