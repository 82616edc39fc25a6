/*
 * UNKNOWN-typed card that can keep the raw type string and a causing error.
 */
package com.elvivik.a.card

data class UnknownCard(
    override val cardName: String?,
    override val cardStyle: CardStyle,
    override val deepLink: String?,
    val typeString: String? = null,
    val error: Throwable? = null
) : Card(CardType.UNKNOWN)
