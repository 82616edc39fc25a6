package com.elvivik.a.card

/**
 * Displays contextual information when the registrant hits a milestone.
 *
 * @param deepLink A uri to where a custom navigation to should go in the app
 * @param cardName The identifier for this Card that this will render as.
 * @param cardStyle The style that this Card will render as [CardStyle].
 * @param title: Title of the milestone.
 * @param descriptionText: Text displayed in the card.
 * @param imageUrl: The url of the image to display in the card.
 */
public data class MilestoneCard(
    override val cardName: String?,
    override val cardStyle: CardStyle,
    override val deepLink: String?,
    public val title: String,
    public val descriptionText: String,
    public val imageUrl: String
) : Card(CardType.MILESTONE)
