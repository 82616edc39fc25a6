package com.elvivik.a.card

/**
 * Displays Most Wanted Items of the registry.
 *
 * @param deepLink A uri to where a custom navigation to should go in the app
 * @param cardName The identifier for this Card that this will render as
 * @param cardStyle The style that this Card will render as
 * @param title Title of the text to display in the card
 * @param descriptionText Optional description text to display to the user.
 * @param count the number of most wanted items, if known.
 */
public data class MostWantedCard(
    override val cardName: String?,
    override val cardStyle: CardStyle,
    override val deepLink: String?,
    public val title: String,
    public val descriptionText: String?,
    public val count: Int?
) : Card(CardType.MOST_WANTED)
