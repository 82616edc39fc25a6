/*
 * Declares a hook for setting, or clearing with null, an optional no-argument callback.
 */
package com.elvivik.giftregistry.ui.scan

interface ScanCallback {
    fun setOnFinished(onFinished: (() -> Unit)?)
}
