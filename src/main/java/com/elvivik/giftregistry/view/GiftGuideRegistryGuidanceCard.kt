/*
 * A card view that binds a GiftGuideRegistryGuidanceViewModel into its inflated layout, at
 * construction or whenever guidanceViewModel is assigned.
 */
package com.elvivik.giftregistry.view

import android.content.Context
import android.support.v7.widget.CardView
import android.util.AttributeSet
import android.view.LayoutInflater
import com.elvivik.giftregistry.databinding.RegistryGuidanceCardBinding
import com.elvivik.giftregistry.view.gift_guide.GiftGuideRegistryGuidanceViewModel

class GiftGuideRegistryGuidanceCard @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0)
    : CardView(context, attrs, defStyle) {

    val binding: RegistryGuidanceCardBinding = RegistryGuidanceCardBinding.inflate(LayoutInflater.from(context), this, true)

    var guidanceViewModel: GiftGuideRegistryGuidanceViewModel? = null
        set(value) {
            field = value
            // Assigning null stores it but leaves the previously bound view model in the binding.
            if (value != null) {
                binding.setGuidance(value)
            }
        }

    init {
        // Runs after the property initializer, so this binds null; content appears only once a
        // view model is assigned.
        binding.setGuidance(guidanceViewModel)
    }
}
