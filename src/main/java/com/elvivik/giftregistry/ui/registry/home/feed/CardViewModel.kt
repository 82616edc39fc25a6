package com.elvivik.giftregistry.ui.registry.home.feed

import android.view.View
import com.elvivik.a.card.MostWantedCard

/**
 * Data model that exposes the properties needed to populate card data.
 */
internal class CardViewModel(
        card: MostWantedCard,
        onClick: () -> Unit
) {

    /**
     * Title of card
     */
    val title: String? = card.title

    /**
     * Subtitle of card
     */
    val subtitle: String? = card.descriptionText

    /**
     * A listener that responds to click action by invoking [onClick]
     */
    val onClickListener: View.OnClickListener = ClickActionListener(onClick)

    /**
     * Maps click action to [View.OnClickListener] handling.
     */
    private class ClickActionListener(private val action: () -> Unit) : View.OnClickListener {
        // The clicked view is ignored, so the action runs even when it is null.
        override fun onClick(view: View?) = action()
    }
}
