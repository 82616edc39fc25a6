/*
 * Maps a registry type to flags saying which event-detail sections (co-registrant, location,
 * school, registry name) a form offers or requires. Any registry type other than wedding, baby,
 * college or misc maps to OTHER.
 */
package com.elvivik.giftregistry.ui.event_details

import com.elvivik.giftregistry.data.model.RegistryType

enum class EventDetailType(
    val coregistrantRequired: Boolean,
    val coregistrantAvailable: Boolean,
    val locationAvailableAndRequired: Boolean,
    val schoolAvailableAndRequired: Boolean,
    val registryNameAvailableAndRequired: Boolean
) {
    WEDDING(true, true, true, false, false),
    BABY(false, true, false, false, false),
    COLLEGE(false, false, false, true, false),
    MISC(false, true, false, false, true),
    OTHER(false, true, false, false, false);

    companion object {
        /**
         * Every unlisted type falls through to OTHER, whose flags are the same as BABY's.
         */
        fun fromRegistryEventType(type: RegistryType): EventDetailType {
            return when (type) {
                RegistryType.WEDDING -> WEDDING
                RegistryType.BABY -> BABY
                RegistryType.COLLEGE -> COLLEGE
                RegistryType.MISC -> MISC
                else -> OTHER
            }
        }

    }

}
