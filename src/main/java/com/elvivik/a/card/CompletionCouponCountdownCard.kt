package com.elvivik.a.card

/**
 * Displays how many days are left until the thank you/completion coupon can be redeemed.
 *
 * @param deepLink A uri to where a custom navigation to should go in the app
 * @param cardName The identifier for this Card that this will render as
 * @param cardStyle The style that this Card will render as [CardStyle]
 * @param descriptionText Text displayed in the card
 * @param daysLeft The number of days remaining until the availability date.
 */
public data class CompletionCouponCountdownCard(
    override val cardName: String?,
    override val cardStyle: CardStyle,
    override val deepLink: String?,
    public val descriptionText: String,
    public val daysLeft: Int
) : Card(CardType.COMPLETION_COUPON_COUNTDOWN)
