/*
 * Lists what the collection detail presenter may call on its view: show an error model, take the
 * shared view-state observable, and navigate to the registry or the store.
 */
package com.elvivik.giftregistry.ui.collectiondetail

import com.elvivik.giftregistry.ui.common.ViewStateObservable
import com.elvivik.giftregistry.ui.common.view.RegistryView
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel

interface CollectionDetailPresentation : RegistryView {
    fun showError(errorViewModel: LoadErrorViewModel)
    fun setViewState(viewState: ViewStateObservable)
    fun navigateToRegistry()
    fun navigateToStore()
}
