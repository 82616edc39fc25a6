/*
 * Turns one RegistryDetail into the values a registry home header displays: the registrants' name
 * line, the type label, the cover and placeholder images, and the icon and description for the
 * profile photo button. registryType is worked out once and drives the label, cover and
 * placeholder choices. profilePhotoUrl drives the photo icon and its description. Every value
 * except hasValidId is lazy, so it is computed on first read and then cached. The shown code never
 * notifies BaseObservable listeners, so values stay fixed for the life of the instance.
 */
package com.elvivik.giftregistry.ui.registry.home

import android.databinding.BaseObservable
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.gram.model.grws.Registrant
import com.elvivik.gram.model.grws.RegistryDetail

class RegistryHeaderModel(
        val registryDetail: RegistryDetail
) : BaseObservable() {

    val registrantName: String by lazy {
        // Joins first names with " & " and appends "’s". For example, registrants Ann and Bo give
        // "Ann & Bo’s". An empty registrants list gives just "’s".
        registryDetail.registrants.joinToString(separator = " & ", transform = Registrant::firstName) + "’s"
    }

    val registryType: RegistryType by lazy { RegistryType.fromRegistry(registryDetail) }

    val registryTypeLabel: ResourceText by lazy {
        when (registryType) {
            RegistryType.WEDDING -> ResourceText(R.string.home_wedding_registry)
            RegistryType.BABY -> ResourceText(R.string.home_baby_registry)
            RegistryType.COLLEGE -> ResourceText(R.string.home_college_registry)
            RegistryType.HOUSEWARMING -> ResourceText(R.string.home_housewarming_registry)
            RegistryType.BIRTHDAY -> ResourceText(R.string.home_birthday_registry)
            RegistryType.CHARITY -> ResourceText(R.string.home_charity_registry)
            RegistryType.HOLIDAY -> ResourceText(R.string.home_holiday_registry)
            RegistryType.ANNIVERSARY -> ResourceText(R.string.home_anniversary_registry)
            RegistryType.PET -> ResourceText(R.string.home_pet_registry)
            // A MISC registry shows its own custom name when one is set, and otherwise falls back
            // to the type's labelRes.
            RegistryType.MISC -> registryDetail.miscRegistryName?.let { name ->
                ResourceText(name)
            } ?: ResourceText(registryType.labelRes)
        }
    }

    /**
     * Only four types have their own cover image. Every other type uses the generic cover.
     */
    val coverImage: Int by lazy {
        when (registryType) {
            RegistryType.WEDDING -> R.drawable.cover_home_wedding
            RegistryType.BABY -> R.drawable.cover_home_baby
            RegistryType.COLLEGE -> R.drawable.cover_home_college
            RegistryType.HOUSEWARMING -> R.drawable.cover_home_housewarming
            else -> R.drawable.cover_home_generic
        }
    }

    val profilePhotoUrl: String by lazy { registryDetail.imageInfo.profileImageUrl }

    /**
     * Unlike its neighbours this is not lazy, so it is computed when the model is constructed.
     * Only the exact id "NO_ID" counts as invalid.
     */
    val hasValidId: Boolean = registryDetail.id != "NO_ID"

    /**
     * An empty URL means there is no photo yet, so the camera icon is shown instead of the edit
     * icon. The description below makes the same choice.
     */
    val editProfilePhotoIcon: Int by lazy {
        when {
            profilePhotoUrl.isEmpty() -> R.drawable.ic_photo_camera_red_24dp
            else -> R.drawable.ic_profile_photo_edit
        }
    }

    val editProfilePhotoDescription: ResourceText by lazy {
        when {
            profilePhotoUrl.isEmpty() -> {
                ResourceText(R.string.home_photo_new_description)
            }
            else -> {
                ResourceText(R.string.home_photo_edit_description)
            }
        }
    }

    /**
     * This when has no else branch, so adding a RegistryType constant will not compile until it is
     * handled here and in registryTypeLabel.
     */
    val placeholderImage: Int by lazy {
        when (registryType) {
            RegistryType.WEDDING -> R.drawable.ic_profile_wedding
            RegistryType.BABY -> R.drawable.ic_profile_baby
            RegistryType.COLLEGE -> R.drawable.ic_profile_college
            RegistryType.HOUSEWARMING -> R.drawable.ic_profile_housewarming
            RegistryType.BIRTHDAY -> R.drawable.ic_profile_birthday
            RegistryType.CHARITY -> R.drawable.ic_profile_charity
            RegistryType.HOLIDAY -> R.drawable.ic_profile_holiday
            RegistryType.ANNIVERSARY -> R.drawable.ic_profile_anniversary
            RegistryType.PET -> R.drawable.ic_profile_pet
            RegistryType.MISC -> R.drawable.ic_profile_miscellaneous
        }
    }
}
