/*
 * Navigation targets a deep link can open.
 */
package com.elvivik.giftregistry.ui.deeplink

interface DeepLinkNavigator {
    fun openOnboarding()
    fun openHome()
}
