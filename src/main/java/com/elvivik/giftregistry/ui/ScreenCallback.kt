/*
 * Contract for a screen to be told that something it shows has changed.
 */
package com.elvivik.giftregistry.ui

interface ScreenCallback {
    fun notifyChanged()
}
