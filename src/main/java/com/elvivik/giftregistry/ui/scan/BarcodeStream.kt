/*
 * Implements BarcodeSource over one PublishSubject, so each emitBarcode call reaches whoever
 * subscribes to getBarcodes at that moment.
 */
package com.elvivik.giftregistry.ui.scan

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class BarcodeStream : BarcodeSource {

    /**
     * A PublishSubject replays nothing, so barcodes emitted before a subscription never reach that
     * subscriber.
     */
    private val barcodeSubject: PublishSubject<String> = PublishSubject.create()

    override fun getBarcodes(): Observable<String> = barcodeSubject

    override fun emitBarcode(barcode: String) {
        barcodeSubject.onNext(barcode)
    }
}
