package com.elvivik.a.card

/**
 * Displays the number of gifts added to the registry.
 *
 * @param deepLink A uri to where a custom navigation to should go in the app
 * @param cardName The identifier for this Card that this will render as
 * @param cardStyle The style that this Card will render as [CardStyle]
 * @param title Title of the text to display in the card
 * @param count the number of gifts added.
 */
public data class GiftsAddedCard(
    override val cardName: String?,
    override val cardStyle: CardStyle,
    override val deepLink: String?,
    public val title: String,
    public val count: Int
) : Card(CardType.GIFTS_ADDED)
