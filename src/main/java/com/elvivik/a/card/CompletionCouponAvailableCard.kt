package com.elvivik.a.card

/**
 * Displays contextual information when the completion/thank you coupon is available to the registrant.
 *
 * @param deepLink A uri to where a custom navigation to should go in the app
 * @param cardName The identifier for this Card that this will render as
 * @param cardStyle The style that this Card will render as [CardStyle]
 */
public data class CompletionCouponAvailableCard(
    override val cardName: String?,
    override val cardStyle: CardStyle,
    override val deepLink: String?
) : Card(CardType.COMPLETION_COUPON_AVAILABLE)
