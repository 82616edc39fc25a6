/*
 * Describes a barcode scan for the event handler, giving a fixed event name and string-valued
 * attributes.
 */
package com.elvivik.gram.events

import com.elvivik.giftregistry.event.EventData

class BarcodeScanEvent(private val success: Boolean,
                       private val storeId: String,
                       private val barcode: String,
                       private val httpStatusCode: Int): EventData {

    /**
     * Every value is turned into a string; for example, a failed scan returning 404 yields Success
     * "false" and Status_Code "404".
     */
    override fun getAttributes() = mapOf(
                                        "Success" to if (success) "true" else "false",
                                        "Store_ID" to storeId,
                                        "Scanned_Value" to barcode,
                                        "Status_Code" to httpStatusCode.toString())

    override fun getName() = "BarcodeScan"
}
