/*
 * Builds the Carnival custom-attribute sets that describe a user's registry, with one sealed
 * subclass per registry type and each subclass writing its own key names. The constructor fills a
 * CustomAttributes instance once. The companion holds a set that resets the keys of every type;
 * CarnivalManagerImpl sends that set before a type-specific one.
 */
package com.elvivik.giftregistry.notifications

import java.util.Date

/**
 *  Custom user properties for Carnival.
 *  See RegistryType for description of registry types
 *  For each registry type we are capturing:
 *    the registryId
 *    the registryCreateDate
 *    the registryEventDate
 */
sealed class RegistryAttributes(
    private val idPair: Pair<String, String>,
    private val registryType: String,
    private val createDatePair: Pair<String, Date?>,
    private val eventDatePair: Pair<String, Date?>
) {

    /**
     * Filled once in init and never rebuilt; getAttributes returns this same instance each time.
     */
    private val attributes = com.belmenia.sdk.CustomAttributes()

    init {
        // The id is written as a string and the type flag as true. Each date key is written only
        // when its date is non-null, so a missing date is simply left out of this set. For
        // example, WeddingAttributes(id, create, null) holds three entries: wedding_registry_id,
        // wedding_registry and wedding_registry_create_date.
        attributes.putString(idPair.first, idPair.second)
        attributes.putBoolean(registryType, true)
        createDatePair.second?.let {
            attributes.putDate(createDatePair.first, it)
        }
        eventDatePair.second?.let {
            attributes.putDate(eventDatePair.first, it)
        }
    }

    fun getAttributes() = attributes

    companion object {
        /**
         * One shared instance, built when the companion is first used. It sets all fifteen id and
         * date keys to null and all five type flags to false, which covers every key the
         * subclasses write.
         */
        private val defaultAttributes = com.belmenia.sdk.CustomAttributes().apply {
            // The casts give each null the type of the attribute it resets.
            putString("wedding_registry_id", null as String?)
            putDate("wedding_registry_create_date", null as Date?)
            putDate("wedding_registry_event_date", null as Date?)
            putString("baby_registry_id", null as String?)
            putDate("baby_registry_create_date", null as Date?)
            putDate("baby_registry_event_date", null as Date?)
            putString("college_registry_id", null as String?)
            putDate("college_registry_create_date", null as Date?)
            putDate("college_registry_event_date", null as Date?)
            putString("housewarming_registry_id", null as String?)
            putDate("housewarming_registry_create_date", null as Date?)
            putDate("housewarming_registry_event_date", null as Date?)
            putString("custom_registry_id", null as String?)
            putDate("custom_registry_create_date", null as Date?)
            putDate("custom_registry_event_date", null as Date?)
            putBoolean("wedding_registry", false)
            putBoolean("baby_registry", false)
            putBoolean("college_registry", false)
            putBoolean("housewarming_registry", false)
            putBoolean("custom_registry", false)
        }

        /**
         * Returns the shared instance rather than a copy, so every caller receives the same
         * object.
         */
        fun getDefaultAttributes() = defaultAttributes
    }

    /**
     * The subclasses differ only in their key names. Each key starts with the type's prefix, and
     * the flag key equals that prefix, so every key matches an entry in the defaults.
     */
    class WeddingAttributes(registryId: String, registryCreateDate: Date?, registryEventDate: Date?) :
        RegistryAttributes(
            Pair("wedding_registry_id", registryId),
            "wedding_registry",
            Pair("wedding_registry_create_date", registryCreateDate),
            Pair("wedding_registry_event_date", registryEventDate)
        )

    class BabyAttributes(registryId: String, registryCreateDate: Date?, registryEventDate: Date?) :
        RegistryAttributes(
            Pair("baby_registry_id", registryId),
            "baby_registry",
            Pair("baby_registry_create_date", registryCreateDate),
            Pair("baby_registry_event_date", registryEventDate)
        )

    class CollegeAttributes(registryId: String, registryCreateDate: Date?, registryEventDate: Date?) :
        RegistryAttributes(
            Pair("college_registry_id", registryId),
            "college_registry",
            Pair("college_registry_create_date", registryCreateDate),
            Pair("college_registry_event_date", registryEventDate)
        )

    class HousewarmingAttributes(registryId: String, registryCreateDate: Date?, registryEventDate: Date?) :
        RegistryAttributes(
            Pair("housewarming_registry_id", registryId),
            "housewarming_registry",
            Pair("housewarming_registry_create_date", registryCreateDate),
            Pair("housewarming_registry_event_date", registryEventDate)
        )

    class CustomAttributes(registryId: String, registryCreateDate: Date?, registryEventDate: Date?) :
        RegistryAttributes(
            Pair("custom_registry_id", registryId),
            "custom_registry",
            Pair("custom_registry_create_date", registryCreateDate),
            Pair("custom_registry_event_date", registryEventDate)
        )
}
