package com.elvivik.giftregistry.ui.search.results.add_variation

import android.support.annotation.StringRes

/**
 * AddVariationDialogFragment silently drops setModel and setSelectedVariations calls made while it
 * has no binding.
 */
interface AddVariationView {

    /**
     * Sets the view model for binding access
     */
    fun setModel(model: AddVariationViewModel)

    /**
     * Close the view
     */
    fun closeView()

    /**
     * Show a message
     */
    fun showMessage(@StringRes message: Int)

    /**
     * Set the variation selections
     */
    fun setSelectedVariations(selectedVariations: Map<String, String>)

    /**
     * Show the login prompt
     */
    fun showLoginPrompt()
}
