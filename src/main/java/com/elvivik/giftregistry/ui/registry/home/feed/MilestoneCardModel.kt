/*
 * Adapts a milestone card's title, description and image URL for binding, turning the click
 * callback into a view click listener.
 */
package com.elvivik.giftregistry.ui.registry.home.feed

import android.view.View
import com.elvivik.a.card.MilestoneCard

class MilestoneCardModel(card: MilestoneCard, clickCallback: () -> Unit
) {
    val title: String = card.title
    val subtitle: String = card.descriptionText
    val imageUrl: String = card.imageUrl
    val clickListener = View.OnClickListener { clickCallback() }

}
