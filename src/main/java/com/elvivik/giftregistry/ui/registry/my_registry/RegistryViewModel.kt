/*
 * Derives the registry header's display values from one RegistryDetail: its type, cover image,
 * profile photo, placeholder image and whether it can be shared. Each value is lazy, so it is
 * computed on first read and cached, and later changes to registryDetail are not reflected.
 */
package com.elvivik.giftregistry.ui.registry.my_registry

import android.databinding.BaseObservable
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.gram.model.grws.RegistryDetail

class RegistryViewModel(val registryDetail: RegistryDetail) : BaseObservable() {

    val registryType by lazy { RegistryType.fromRegistry(registryDetail) }

    /**
     * Only four types have their own cover; any other type, such as BIRTHDAY, gets the generic
     * cover.
     */
    val coverImage by lazy {
        when (registryType) {
            RegistryType.WEDDING -> R.drawable.cover_myregistry_wedding
            RegistryType.BABY -> R.drawable.cover_myregistry_baby
            RegistryType.COLLEGE -> R.drawable.cover_myregistry_college
            RegistryType.HOUSEWARMING -> R.drawable.cover_myregistry_housewarming
            else -> R.drawable.cover_myregistry_generic
        }
    }

    val profilePhotoUrl by lazy { registryDetail.imageInfo.profileImageUrl }

    /**
     * This when has no else branch, so it must name every RegistryType; adding a type breaks
     * compilation until a branch is added.
     */
    val placeholderImage by lazy {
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

    /**
     * True exactly when the detail carries a share URL.
     */
    val isSharable by lazy { registryDetail.shareUrl != null }
}
