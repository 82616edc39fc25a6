package com.elvivik.a.card

/**
 * Displays guided content for the registry.
 *
 * @param deepLink A uri to where a custom navigation to should go in the app
 * @param cardName The identifier for this Card that this will render as
 * @param cardStyle The style that this Card will render as [CardStyle]
 * @param descriptionText Text displayed in the Guided Content View
 * @param title Title of the guided content
 * @param imageUrl A url of the image in the Guided Content View
 */
public data class GuidedContentCard(
    override val cardName: String?,
    override val cardStyle: CardStyle,
    override val deepLink: String?,
    public val title: String,
    public val descriptionText: String,
    public val imageUrl: String
) : Card(CardType.GUIDED_CONTENT)
