package com.elvivik.a.card

/**
 * @param deepLink A uri to where a custom navigation to should go in the app
 * @param cardName The identifier for this Card.
 * @param cardStyle The style that this Card will render as [CardStyle]
 */
public sealed class Card(private val cardType: CardType) {
    /**
     * Each subclass fixes its cardType through the constructor; outside code cannot read it.
     */
    abstract val cardName: String?
    abstract val cardStyle: CardStyle
    abstract val deepLink: String?
}
