/*
 * Describes an error view's icon, message, button text and visibility.
 */
package com.elvivik.giftregistry.ui.error

import com.elvivik.giftregistry.binding.ResourceText

data class LoadErrorViewModel(
        val errorIcon: Int? = null,
        val message: ResourceText? = null,
        val buttonText: ResourceText? = null,
        val visible: Boolean = true) {

    /**
     * Zero or negative icon ids count as no icon.
     */
    fun hasErrorIcon(): Boolean = errorIcon != null && errorIcon > 0
    fun hasButtonText(): Boolean = buttonText != null
}
