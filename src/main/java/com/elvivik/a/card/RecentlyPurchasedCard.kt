/*
 * Card holding a description and a list of purchased products, tagged RECENTLY_PURCHASED.
 */
package com.elvivik.a.card

data class RecentlyPurchasedCard(
    override val cardName: String?,
    override val cardStyle: CardStyle,
    override val deepLink: String?,
    val descriptionText: String,
    val product: List<PurchasedProduct>
) : Card(CardType.RECENTLY_PURCHASED)
