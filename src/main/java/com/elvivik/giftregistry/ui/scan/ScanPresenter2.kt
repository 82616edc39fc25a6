/*
 * Presenter for the scan screen that holds a nullable view reference, set on attach and cleared on
 * detach, so every call to the view is skipped while detached. It logs a screen-load analytics
 * event on request and forwards resume and pause to view methods. Each scanned barcode is
 * normalized, emitted to the BarcodeSource, and only then is the view asked to delay its
 * transition.
 */
package com.elvivik.giftregistry.ui.scan

import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.events.ScreenLoadEvent
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks

class ScanPresenter2(
    private val scanEventBus: BarcodeSource,
    private val analyticsManager: AnalyticsTracker
) : PresenterHooks<ScanNavigation> {
    private var presentation: ScanNavigation? = null

    override fun attachView(presentation: ScanNavigation) {
        super.attachView(presentation)
        this.presentation = presentation
    }

    fun trackScanStarted() {
        analyticsManager.trackEvent(ScreenLoadEvent.scanPage)
    }

    override fun detachView() {
        presentation = null
    }

    override fun onResume() {
        presentation?.handleBackPress()
    }

    override fun onPause() {
        presentation?.showSearchHighlight()
    }

    fun onBarcodeScanned(result: Result) {
        // EAN-13 codes with a leading zero are passed on without it
        val barcodeUpc = if (result.barcodeFormat == BarcodeFormat.EAN_13 && result.text.startsWith("0")) {
            result.text.substring(1)
        } else {
            result.text
        }

        scanEventBus.emitBarcode(barcodeUpc)
        presentation?.delayTransition()
    }
}
