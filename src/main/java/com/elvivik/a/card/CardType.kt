package com.elvivik.a.card

/**
 * Type of a card.
 *
 * @param type The string that is mapped to this type.
 */
public enum class CardType(public val type: String) {
    /**
     * Strings are lowercase with spaces and can differ from constant names, e.g. MILESTONE holds
     * "registrant milestone".
     */
    GUIDED_CONTENT("guided content"),
    GIFTS_PURCHASED("gifts purchased"),
    GIFTS_ADDED("gifts added"),
    COMPLETION_COUPON_COUNTDOWN("completion coupon countdown"),
    COMPLETION_COUPON_AVAILABLE("completion coupon"),
    TRENDING_ITEMS("trending items"),
    MOST_WANTED("most wanted"),
    CHECKLIST_PROGRESS("checklist progress"),
    CHECKLIST_NEXT("checklist next"),
    RECENTLY_PURCHASED("recently purchased"),
    MILESTONE("registrant milestone"),
    EVENT_DETAILS("event details"),
    UNKNOWN("unknown")
}
