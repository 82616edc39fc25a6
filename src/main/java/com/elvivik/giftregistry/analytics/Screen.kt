/*
 * Gives each screen a fixed display name that events report as "Screen Name". For example,
 * SEARCH_RESULTS returns "SLP".
 */
package com.elvivik.giftregistry.analytics

enum class Screen(private val screenName: String) {
    WELCOME("Welcome Screen"),
    EDIT_ITEM("Edit Item"),
    SEARCH_RESULTS("SLP"),
    LENS_RESULTS("Lens"),
    PRODUCT_DETAIL("PDP"),
    COLLECTION_DETAIL("CLP"),
    SCAN("Scan"),
    HOME("Home"),
    BROWSE("Browse"),
    GIFT_GUIDE("Gift Guide"),
    EVENT_DETAILS("Event Details");

    fun getScreenName(): String {
        return screenName
    }
}
