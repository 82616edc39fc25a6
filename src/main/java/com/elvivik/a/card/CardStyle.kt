/*
 * Lists the four styles a Card can hold in its cardStyle property.
 */
package com.elvivik.a.card

public enum class CardStyle {
    SMALL,
    LARGE,
    WIDE,
    CUSTOM
}
