/*
 * Turns an AddItemMethod constant into the text label reported under the "Add Method" event
 * property name.
 */
package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.event.EventProperty
import com.elvivik.gram.model.grws.AddItemMethod

class AddMethodProperty(private val addItemMethod: AddItemMethod) : EventProperty {

    override val name: String
        get() = "Add Method"

    /**
     * The when has no else branch, so a new AddItemMethod constant will not compile until it gets
     * a label here. LENS is the one label that does not follow its constant name.
     */
    override val value: String
        get() = when (addItemMethod) {
            AddItemMethod.BROWSE -> "Browse"
            AddItemMethod.SEARCH -> "Search"
            AddItemMethod.MY_REGISTRY -> "My Registry"
            AddItemMethod.CHECKLIST -> "Checklist"
            AddItemMethod.SCAN -> "Scan"
            AddItemMethod.LENS -> "Visual Search"
            AddItemMethod.TRENDING -> "Trending"
            AddItemMethod.CHANGE_VARIATION -> "Change Variation"
            AddItemMethod.EDIT_ITEM -> "Edit Item"
        }
}
