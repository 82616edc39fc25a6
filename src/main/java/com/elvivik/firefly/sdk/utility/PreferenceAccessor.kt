/*
 * Forwards each call to the matching FireflyPreferences getter, so callers pass the instance each
 * time and get its defaults.
 */
package com.elvivik.firefly.sdk.utility

object PreferenceAccessor {
    fun getAppLaunchCount(preferences: FireflyPreferences): Int {
        return preferences.appLaunchCount
    }

    fun getPreviousPageName(preferences: FireflyPreferences): String {
        return preferences.previousPageName
    }

    fun getPreviousPageType(preferences: FireflyPreferences): String {
        return preferences.previousPageType
    }

    fun getPreviousSearchTerm(preferences: FireflyPreferences): String {
        return preferences.previousSearchTerm
    }

    fun getSessionHit(preferences: FireflyPreferences): Int {
        return preferences.sessionHit
    }

    fun getAppVisibility(preferences: FireflyPreferences): String {
        return preferences.appVisibility
    }

    /**
     * This is true only when the stored count is exactly 1. A count that was never set reads 0 and
     * gives false.
     */
    fun isFirstLaunch(preferences: FireflyPreferences): Boolean {
        return preferences.appLaunchCount == 1
    }
}
