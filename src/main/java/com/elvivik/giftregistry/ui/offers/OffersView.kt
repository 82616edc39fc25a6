package com.elvivik.giftregistry.ui.offers

import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel

interface OffersView {
    fun showViewModel(viewModel: OffersViewModel)
    fun copyCouponToClipboard(coupon: ResourceText)
    /**
     * Implementations inherit the null default for action and cannot declare their own.
     */
    fun runTransition(action: (() -> Unit)? = null)
    fun showErrorInline(errorViewModel: LoadErrorViewModel)
    fun navigateBack()
    fun maximizeBrightness()
    fun focusTitle()
    fun showConfetti()
    fun showErrorBanner(errorViewModel: LoadErrorViewModel)
}
