package com.elvivik.giftregistry.ui.offers

import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel

interface OffersView {
    fun render(viewModel: OffersViewModel)
    fun showMessage(message: ResourceText)
    /**
     * Implementations inherit the null default for onEnd and cannot declare their own.
     */
    fun animateNextScene(onEnd: (() -> Unit)? = null)
    fun updateLoadError(viewModel: LoadErrorViewModel)
    fun showLoading()
    fun hideLoading()
    fun showContent()
    fun hideContent()
    fun showLoadError(viewModel: LoadErrorViewModel)
}
