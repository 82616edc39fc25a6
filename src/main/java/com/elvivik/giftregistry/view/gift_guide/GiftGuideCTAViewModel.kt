package com.elvivik.giftregistry.view.gift_guide

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.model.RegistryType

/**
 * Gift Guide CTA view model
 * @param registryType selects the hero image and message
 * @param viewClickListener click callback
 */
data class GiftGuideCTAViewModel(val registryType: RegistryType, val viewClickListener: () -> Unit) {
    /**
     * Every registry type other than BABY gets the wedding image, and message below follows the
     * same split. registryType is a val, so cached values never go stale.
     */
    val heroImage: Int by lazy {
        when (registryType) {
            RegistryType.BABY -> R.drawable.gift_guide_cta_baby
            else -> R.drawable.gift_guide_cta_wedding
        }
    }

    val message: ResourceText by lazy {
        when (registryType) {
            RegistryType.BABY -> ResourceText(R.string.gift_guide_cta_message_baby)
            else -> ResourceText(R.string.gift_guide_cta_message_wedding)
        }
    }

}
