package com.elvivik.a.card

/**
 * Displays the Item that is up next on the registrants checklist.
 *
 * @param deepLink A uri to where a custom navigation to should go in the app
 * @param cardName The identifier for this Card that this will render as
 * @param cardStyle The style that this Card will render as [CardStyle]
 * @param title The name of the item
 * @param descriptionText Text displayed in the card
 * @param imageUrl A url of the image for the registry item.
 * @param categoryName The checklist category name of the item
 * @param categoryId The checklist category id of the item
 */
public data class ChecklistUpNextCard(
    override val cardName: String?,
    override val cardStyle: CardStyle,
    override val deepLink: String?,
    public val title: String,
    public val descriptionText: String,
    public val imageUrl: String,
    public val categoryName: String,
    public val categoryId: String
) : Card(CardType.CHECKLIST_NEXT)
