/*
 * Screen contract for ScanContainerActivity: it receives the shared view-state model, error models
 * with a visibility flag, and the choice between the scanner and finish-registry screens.
 */
package com.elvivik.giftregistry.ui.scan

import com.elvivik.giftregistry.ui.common.ViewStateObservable
import com.elvivik.giftregistry.ui.common.view.RegistryView
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel

interface ScanView : RegistryView {
    fun showViewState(viewModel: ViewStateObservable)
    fun showError(errorViewModel: LoadErrorViewModel)
    fun showScanner()
    fun showFinishRegistry()
}
