/*
 * Regions offered as choices, each with a label shown through toString and a code; NONE's code is
 * empty.
 */
package com.elvivik.giftregistry.data.model

enum class Country(private val displayValue: String, val countryCode: String) {
    NONE("Country", ""),
    CANADA("Canada", "XA"),
    CARIBBEAN("Caribbean", "XB"),
    EUROPE("Europe", "XC"),
    MEXICO("Mexico", "XD"),
    SOUTH_AMERICA("South America", "XE"),
    OTHER("Other", "XF");

    override fun toString(): String {
        return displayValue
    }

    companion object
}
