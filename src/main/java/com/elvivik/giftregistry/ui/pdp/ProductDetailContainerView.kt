package com.elvivik.giftregistry.ui.pdp

import com.elvivik.giftregistry.ui.common.ViewStateObservable
import com.elvivik.giftregistry.ui.common.view.RegistryView
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel

/**
 * The product page host: follows the registry load state and shows its load errors.
 */
interface ProductDetailContainerView : RegistryView {
    fun setViewState(viewState: ViewStateObservable)
    fun showError(errorViewModel: LoadErrorViewModel)
}
