/*
 * Callbacks LegalListPresenter invokes; title takes a string resource id.
 */
package com.elvivik.giftregistry.ui.legal.list

interface ListView {
    fun navigateBack()
    fun openWebPage(url: String, title: Int)
    fun openUrl(url: String)
}
