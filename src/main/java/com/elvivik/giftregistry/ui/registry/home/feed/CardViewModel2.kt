/*
 * Display values for a checklist progress card: whole percent, label, title and click listener.
 */
package com.elvivik.giftregistry.ui.registry.home.feed

import android.view.View
import com.elvivik.a.card.ChecklistProgressCard
import kotlin.math.roundToInt

class CardViewModel2(
    card: ChecklistProgressCard,
    percentage: Float? = null,
    onClick: () -> Unit
) {
    /**
     * Floors then rounds, so 42.7 gives 42; percentage, when non-null, wins over card.progress.
     */
    val percent = Math.floor((percentage ?: card.progress).toDouble()).toFloat().roundToInt()
    val percentText = "$percent%"
    val title = card.descriptionText
    val clickListener = View.OnClickListener { onClick() }
}
