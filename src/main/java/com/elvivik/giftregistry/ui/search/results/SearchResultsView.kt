/*
 * Extends RegistryView with what the search results presenter calls: binding the shared view
 * state, showing an error model, and two navigation targets.
 */
package com.elvivik.giftregistry.ui.search.results

import com.elvivik.giftregistry.ui.common.ViewStateObservable
import com.elvivik.giftregistry.ui.common.view.RegistryView
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel

interface SearchResultsView : RegistryView {

    fun bindViewState(viewState: ViewStateObservable)

    fun showErrorState(viewModel: LoadErrorViewModel)

    fun navigateToRegistry()

    fun navigateBack()
}
