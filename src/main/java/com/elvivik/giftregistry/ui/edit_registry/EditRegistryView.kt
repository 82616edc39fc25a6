package com.elvivik.giftregistry.ui.edit_registry

/**
 * Display operations for the edit-registry screen; bindState hands over the view model whose observable
 * properties the screen shows.
 */
interface EditRegistryView {
    fun showToast(message: Int)

    fun showMessage(detailId: Int)

    fun showItemDetails(detailId: Int, delay: Long)

    fun resetForm()

    fun hideProgress()

    fun enableSave()

    fun close()

    fun disableSave()

    fun showEmptyState()

    fun showProgress()

    fun bindState(model: EditRegistryViewModel)

    fun confirmAction(hidden: Boolean, continueFun: () -> Unit)
}
