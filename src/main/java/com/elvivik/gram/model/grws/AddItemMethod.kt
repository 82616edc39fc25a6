/*
 * Enumerates ways an item gets added, each carrying fixed apiString text with spaces and capitals.
 */
package com.elvivik.gram.model.grws

enum class AddItemMethod(val apiString: String) {
    SEARCH("Search"),
    BROWSE("Browse"),
    MY_REGISTRY("My Registry"),
    SCAN("Scan"),
    LENS("Lens"),
    CHECKLIST("Checklist"),
    TRENDING("Trending"),
    CHANGE_VARIATION("Change Variation"),
    EDIT_ITEM("Edit Item")
}
