/*
 * Holds ready-formatted counts, visibility flags and resource-backed texts for a registry guidance
 * view; the texts are resolved against a context only when displayed.
 */
package com.elvivik.giftregistry.view.gift_guide

import com.elvivik.giftregistry.binding.PluralText
import com.elvivik.giftregistry.binding.ResourceText

data class GiftGuideRegistryGuidanceViewModel(
    val totalItemCount: String,
    val lessThanFifty: String,
    val betweenFiftyAndHundred: String,
    val overHundred: String,
    val isEmpty: Boolean,
    val hasGuide: Boolean,
    val message: ResourceText,
    val disclaimerText: ResourceText,
    val disclaimerVisible: Boolean,
    val giftsAddedMessage: PluralText,
    val giftsAddedEmptyMessage: ResourceText
)
