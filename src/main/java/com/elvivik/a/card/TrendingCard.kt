/*
 * Card carrying a title and description text, tagged with TRENDING_ITEMS.
 */
package com.elvivik.a.card

data class TrendingCard(
    override val cardName: String?,
    override val cardStyle: CardStyle,
    override val deepLink: String?,
    val title: String,
    val descriptionText: String
) : Card(CardType.TRENDING_ITEMS)
