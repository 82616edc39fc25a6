/*
 * Contract the lens results presenter drives: it receives the shared load-state holder once and is
 * then shown error models.
 */
package com.elvivik.giftregistry.ui.lens.results

import com.elvivik.giftregistry.ui.common.ViewStateObservable
import com.elvivik.giftregistry.ui.common.view.RegistryView
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel

interface LensResultsPresentation : RegistryView {
    fun setStateHolder(stateHolder: ViewStateObservable)
    fun showErrorState(error: LoadErrorViewModel)
}
