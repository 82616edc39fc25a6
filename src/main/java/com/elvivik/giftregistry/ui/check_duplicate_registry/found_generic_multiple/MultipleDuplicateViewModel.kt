/*
 * Builds the dialog body text from a string resource, filled with the occasion in lower case.
 */
package com.elvivik.giftregistry.ui.check_duplicate_registry.found_generic_multiple

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText

class MultipleDuplicateViewModel(private val occasion: String) {

    val message = ResourceText(R.string.duplicate_generic_multiple_body, occasion.toLowerCase())

}
