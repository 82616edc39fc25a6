/*
 * Lists the calls the presenter makes on the confirmation screen. The fragment implements them,
 * and the presenter reaches them only through a nullable reference.
 */
package com.elvivik.giftregistry.ui.confirm_registry_details

import com.elvivik.giftregistry.binding.ResourceText

interface ConfirmRegistryDetailsView {
    fun bindViewModel(model: ConfirmRegistryDetailsViewModel)

    fun animateChanges(transitionEnd: (() -> Unit)?)

    fun showMessage(message: ResourceText, duration: Int)

    fun openAddressSelection()

    fun focusVisibilityLabel()

    fun closeScreen()

    fun returnRegistryId(registryId: String)

    fun scrollToShowMore()
}
