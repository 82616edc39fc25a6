/*
 * Screen operations the finish-registry presenter calls: close, loading, either prompt, scanner,
 * or event details.
 */
package com.elvivik.giftregistry.ui.scan.finish_registry

import com.elvivik.gram.model.grws.RegistryDetail

interface FinishRegistryView {
    fun closeScreen()
    fun showLoading()
    fun showSignInPrompt()
    fun showEnterDetailsPrompt()
    fun openScanner()
    fun openEventDetails(registryDetail: RegistryDetail)
}
