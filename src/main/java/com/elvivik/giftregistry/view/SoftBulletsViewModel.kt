/*
 * Carries a titled list of bullet strings for display.
 */
package com.elvivik.giftregistry.view

data class SoftBulletsViewModel(val title: String, val bullets: List<String>)
