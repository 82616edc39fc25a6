/*
 * Maps each click on the legal list to a view action. Back goes to navigateBack. Terms and both
 * privacy entries open external URLs. Licenses open a bundled asset page in the in-app web view,
 * titled with a string resource. Each handler does nothing while no view is attached.
 */
package com.elvivik.giftregistry.ui.legal.list

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks

class LegalListPresenter : PresenterHooks<ListView> {
    companion object {
        private const val TERMS_URL = "https://www.retailer.example/c/terms-conditions/-/N-4sr7l"
        private const val PRIVACY_URL = "https://www.retailer.example/c/privacy-policy/-/N-4sr7p"
        private const val PRIVACY_CA_URL = "https://www.retailer.example/c/california-residents-privacy-policy/-/N-m2wjt"
        /**
         * A file URL into the app's assets, which is why it goes through openWebPage rather than
         * openUrl.
         */
        private const val LICENSE_URL = "file:///android_asset/html/licenses.html"
    }

    private var view: ListView? = null

    override fun attach(presentation: ListView) {
        super.attach(presentation)
        view = presentation
    }

    override fun detach() {
        super.detach()
        view = null
    }

    fun onBackClicked() {
        view?.navigateBack()
    }

    fun onTermsClicked() {
        view?.openUrl(TERMS_URL)
    }

    fun onPrivacyClicked() {
        view?.openUrl(PRIVACY_URL)
    }

    fun onCaliforniaPrivacyClicked() {
        view?.openUrl(PRIVACY_CA_URL)
    }

    fun onLicensesClicked() {
        view?.openWebPage(LICENSE_URL, R.string.legal_licenses)
    }
}
