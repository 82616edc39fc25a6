/*
 * Navigation actions that ScanFragment carries out: going back, highlighting search and delaying
 * the preview restart.
 */
package com.elvivik.giftregistry.ui.scan

interface ScanNavigation {
    fun handleBackPress()
    fun showSearchHighlight()
    fun delayTransition()
}
