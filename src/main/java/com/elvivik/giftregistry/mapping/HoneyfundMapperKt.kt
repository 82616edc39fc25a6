/*
 * Turns a honeyfund's type into a ResourceText that holds a string resource id, so callers receive
 * a resource reference rather than a literal string.
 */
package com.elvivik.giftregistry.mapping

import com.elvivik.GuestRegistry.R
import com.elvivik.gram.model.externalitem.ExternalItem
import com.elvivik.gram.model.externalitem.HoneyfundType
import com.elvivik.giftregistry.binding.ResourceText

/**
 * The when has no else branch, so as an expression it must cover every HoneyfundType constant.
 * Adding a constant to that type stops this from compiling until it gets its own label.
 */
fun ExternalItem.Honeyfund.toHoneyfundLabel(): ResourceText = when (type) {
    HoneyfundType.RESORT -> ResourceText(messageResId = R.string.honeyfund_resort)
    HoneyfundType.TRAVEL -> ResourceText(messageResId = R.string.honeyfund_travel)
    HoneyfundType.CRUISE -> ResourceText(messageResId = R.string.honeyfund_cruise)
    HoneyfundType.DINNER_MOVIE -> ResourceText(messageResId = R.string.honeyfund_movie)
    HoneyfundType.WINE_TASTING -> ResourceText(messageResId = R.string.honeyfund_wine_tasting)
    HoneyfundType.SHOW_TICKETS -> ResourceText(messageResId = R.string.honeyfund_show_tickets)
    HoneyfundType.SPA_MASSAGE -> ResourceText(messageResId = R.string.honeyfund_spa_massage)
    HoneyfundType.COOKING_LESSONS -> ResourceText(messageResId = R.string.honeyfund_cooking_lessons)
    HoneyfundType.SPORTS_GAMES -> ResourceText(messageResId = R.string.honeyfund_sports_game)
}
