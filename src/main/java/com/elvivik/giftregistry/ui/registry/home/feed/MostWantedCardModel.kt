/*
 * Holds the most-wanted card's nullable title and subtitle plus the count string for binding,
 * wrapping the tap callback as a click listener.
 */
package com.elvivik.giftregistry.ui.registry.home.feed

import android.view.View
import com.elvivik.a.card.MostWantedCard

class MostWantedCardModel(card: MostWantedCard, count: String, onClick: () -> Unit) {

    val title: String? = card.title
    val subtitle: String? = card.descriptionText
    val count: String = count
    val onClickListener: View.OnClickListener = View.OnClickListener { onClick() }

}
