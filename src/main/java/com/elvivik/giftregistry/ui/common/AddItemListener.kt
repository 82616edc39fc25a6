/*
 * Receives add-item requests by tcin and add method, split into eligible and ineligible callbacks.
 */
package com.elvivik.giftregistry.ui.common

import com.elvivik.gram.model.grws.AddItemMethod

interface AddItemListener {
    fun onAddEligible(tcin: String, addItemMethod: AddItemMethod)

    fun onAddIneligible(tcin: String, addItemMethod: AddItemMethod)
}
