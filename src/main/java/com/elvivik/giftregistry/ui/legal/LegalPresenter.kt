/*
 * Keeps a nullable reference to the legal screen's view from attach until detach clears it.
 */
package com.elvivik.giftregistry.ui.legal

import com.elvivik.giftregistry.ui.common.presenter.Presenter

class LegalPresenter : Presenter<LegalView> {
    private var view: LegalView? = null

    override fun attach(presentation: LegalView) {
        super.attach(presentation)
        view = presentation
    }

    override fun detach() {
        view = null
    }
}
