/*
 * Commands the welcome presenter sends to its screen.
 */
package com.elvivik.giftregistry.ui.welcome

interface WelcomeView {

  fun showGettingStarted()

  fun openUrl(webUrl: String)
}
