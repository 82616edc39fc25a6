/*
 * Contract for pushing barcode strings in and observing them as a stream.
 */
package com.elvivik.giftregistry.ui.scan

import io.reactivex.Observable

interface BarcodeSource {
    fun getBarcodes(): Observable<String>
    fun emitBarcode(barcode: String)
}
