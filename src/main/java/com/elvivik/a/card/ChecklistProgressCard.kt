package com.elvivik.a.card

/**
 * Displays the progress of the registrants completion of their checklist.
 *
 * @param deepLink A uri to where a custom navigation to should go in the app
 * @param cardName The identifier for this Card that this will render as.
 * @param cardStyle The style that this Card will render as [CardStyle]
 * @param descriptionText Text displayed in the card.
 * @param progress The completed progress.
 */
public data class ChecklistProgressCard(
    override val cardName: String?,
    override val cardStyle: CardStyle,
    override val deepLink: String?,
    public val descriptionText: String,
    public val progress: Float
) : Card(CardType.CHECKLIST_PROGRESS)
