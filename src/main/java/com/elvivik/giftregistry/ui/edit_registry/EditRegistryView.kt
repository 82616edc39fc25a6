package com.elvivik.giftregistry.ui.edit_registry

/**
 * Display operations for the edit-registry screen; bind hands over the view model whose observable
 * properties the screen shows.
 */
interface EditRegistryView {
    fun showErrorMessage(error: Int)

    fun showError(error: Int)

    fun showDelayedMessage(refreshDelay: Int, message: Long)

    fun showDeleteConfirmation()

    fun hideLoading()

    fun showSaved()

    fun navigateBack()

    fun finishEditing()

    fun showContent()

    fun showLoading()

    fun bind(viewModel: EditRegistryViewModel)

    fun confirmChanges(confirmed: Boolean, continueFun: () -> Unit)
}
