/*
 * Lists the registry kinds the app shows, each tied to an icon, colour, label and title resource.
 * A companion object converts between these kinds and the service's EventSummary. Constant names
 * are persisted by Converters, so renaming one invalidates stored rows.
 */
package com.elvivik.giftregistry.data.model

import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import com.elvivik.GuestRegistry.R
import com.elvivik.gram.model.grws.EventSummary
import com.elvivik.gram.model.grws.EventType

/**
 * The resource ids are compile-time R references. Colours may repeat across types, while each
 * constant has its own icon.
 */
enum class RegistryType(@DrawableRes val iconRes: Int, @ColorRes  val colorRes: Int,
                        @StringRes val labelRes: Int, @StringRes val titleRes : Int) {

    WEDDING(R.drawable.ic_type_wedding, R.color.registry_type_blue,
        R.string.choose_registry_type_wedding, R.string.choose_registry_title_wedding),
    BABY(R.drawable.ic_type_baby, R.color.registry_type_green,
        R.string.choose_registry_type_baby, R.string.choose_registry_title_babdy),
    COLLEGE(R.drawable.ic_type_college, R.color.registry_type_orange,
        R.string.choose_registry_type_college, R.string.choose_registry_title_college),
    HOUSEWARMING(R.drawable.ic_type_housewarming, R.color.registry_type_red,
        R.string.choose_registry_type_housewarming, R.string.choose_registry_title_housewarming),
    BIRTHDAY(R.drawable.ic_type_birthday, R.color.registry_type_purple,
        R.string.choose_registry_type_birthday, R.string.choose_registry_title_birthday),
    CHARITY(R.drawable.ic_type_charity, R.color.registry_type_yellow,
        R.string.choose_registry_type_charity, R.string.choose_registry_title_charity),
    HOLIDAY(R.drawable.ic_type_holiday, R.color.registry_type_blue,
        R.string.choose_registry_type_holiday, R.string.choose_registry_title_holiday),
    ANNIVERSARY(R.drawable.ic_type_anniversary, R.color.registry_type_green,
        R.string.choose_registry_type_anniversary, R.string.choose_registry_title_anniversary),
    PET(R.drawable.ic_type_pet, R.color.registry_type_purple,
        R.string.choose_registry_type_pet, R.string.choose_registry_title_pet),
    MISC(R.drawable.ic_type_misc, R.color.registry_type_orange,
        R.string.choose_registry_type_misc, R.string.choose_registry_title_misc);

    companion object {

        /**
         * Maps COLLEGE, WEDDING and BABY directly. GENERIC is resolved by an exact, case-sensitive
         * match on occasion. For example, GENERIC with "BIRTHDAY" gives BIRTHDAY, while
         * "birthday", null or an unlisted occasion gives MISC, as does any other event type.
         */
        fun fromRegistry(registry: EventSummary): RegistryType {
            return when(registry.type) {
                EventType.COLLEGE -> COLLEGE
                EventType.WEDDING -> WEDDING
                EventType.BABY -> BABY
                // Generic registries carry their actual occasion as a string
                EventType.GENERIC -> when (registry.occasion) {
                    "HOUSEWARMING" -> HOUSEWARMING
                    "BIRTHDAY" -> BIRTHDAY
                    "CHARITY" -> CHARITY
                    "HOLIDAY" -> HOLIDAY
                    "ANNIVERSARY" -> ANNIVERSARY
                    "PET" -> PET
                    else -> MISC
                }
                else -> MISC
            }
        }

        /**
         * Only three types keep their own name, and everything else becomes "GENERIC". So a
         * registry that fromRegistry maps to BIRTHDAY gives "GENERIC" here.
         */
        fun toEventTypeName(registry: EventSummary): String {
            return when(registry.type) {
                EventType.COLLEGE -> "COLLEGE"
                EventType.WEDDING -> "WEDDING"
                EventType.BABY -> "BABY"
                else -> "GENERIC"
            }
        }

        /**
         * Lowercases the constant name and then uppercases its first letter. For example,
         * HOUSEWARMING becomes "housewarming" and then "Housewarming".
         */
        fun toLowerName(type: RegistryType) : String {
            return type.name.toLowerCase().capitalize()
        }
    }
}
