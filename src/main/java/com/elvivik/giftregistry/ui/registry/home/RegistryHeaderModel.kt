package com.elvivik.giftregistry.ui.registry.home

import android.databinding.BaseObservable
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.BoundString
import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.gram.model.grws.Registrant
import com.elvivik.gram.model.grws.RegistryDetail

internal class RegistryHeaderModel(
        val registryDetail: RegistryDetail
) : BaseObservable() {

    val registrantName: String by lazy {
        // Registrants Ann and Bob give "Ann & Bob’s"; no registrants gives just "’s".
        registryDetail.registrants.joinToString(separator = " & ", transform = Registrant::firstName) + "’s"
    }

    /**
     * Lazy values are computed once; later changes to registryDetail are not reflected.
     */
    val registryType: RegistryType by lazy { RegistryType.fromEventSummary(registryDetail) }

    val registryTypeLabel: BoundString by lazy {
        // Exhaustive over RegistryType without else, so adding a type fails compilation here and
        // in placeholderImage.
        when (registryType) {
            RegistryType.WEDDING -> BoundString(R.string.home_wedding_registry)
            RegistryType.BABY -> BoundString(R.string.home_baby_registry)
            RegistryType.COLLEGE -> BoundString(R.string.home_college_registry)
            RegistryType.HOUSEWARMING -> BoundString(R.string.home_housewarming_registry)
            RegistryType.BIRTHDAY -> BoundString(R.string.home_birthday_registry)
            RegistryType.CHARITY -> BoundString(R.string.home_charity_registry)
            RegistryType.HOLIDAY -> BoundString(R.string.home_holiday_registry)
            RegistryType.ANNIVERSARY -> BoundString(R.string.home_anniversary_registry)
            RegistryType.PET -> BoundString(R.string.home_pet_registry)
            // A MISC registry shows its custom name when present, otherwise the type's default
            // label.
            RegistryType.MISC -> registryDetail.miscRegistryName?.let { name ->
                BoundString(name)
            } ?: BoundString(registryType.labelRes)
        }
    }

    /**
     * Only four types have their own cover; all others share the generic one.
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
     * Evaluated eagerly at construction; "NO_ID" marks a detail without a real id.
     */
    val hasValidId: Boolean = registryDetail.id != "NO_ID"

    val editProfilePhotoIcon: Int by lazy {
        when {
            // An empty URL means no photo yet, so the icon and description invite adding one
            // rather than editing.
            profilePhotoUrl.isEmpty() -> R.drawable.ic_photo_camera_red_24dp
            else -> R.drawable.ic_profile_photo_edit
        }
    }

    val editProfilePhotoDescription: BoundString by lazy {
        when {
            profilePhotoUrl.isEmpty() -> {
                BoundString(R.string.home_photo_new_description)
            }
            else -> {
                BoundString(R.string.home_photo_edit_description)
            }
        }
    }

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
