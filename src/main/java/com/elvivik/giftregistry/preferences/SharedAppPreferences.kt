/*
 * Keeps every AppPreferences flag as a boolean in one private SharedPreferences file. Keyed flags
 * use a constant prefix followed by the id or the event name. Getters return false for any key
 * never written. Setters use apply, so reads in this process see the new value at once, while the
 * disk write happens later in the background.
 */
package com.elvivik.giftregistry.preferences

import android.content.Context
import android.content.SharedPreferences

class SharedAppPreferences(context: Context) : AppPreferences {

    companion object {
        private const val PREF_FILE_NAME = "global_registry_prefs"

        private const val PREF_APP_RATING_SHOWN = "app_rating_shown"
        private const val PREF_LENS_INTRO_SHOWN = "lens_intro_shown"
        /**
         * Keys are built by appending, so confetti for registry "abc" is stored under
         * "confetti_shown_+abc". An empty id maps to the bare prefix.
         */
        private const val PREF_CONFETTI_SHOWN_PREFIX = "confetti_shown_+"
        private const val PREF_EVENT_SHOWN_PREFIX = "event_+"
        /**
         * These two constants are used as prefixes as well, even though their names lack _PREFIX.
         */
        private const val PREF_GG_VIEWED = "gg_viewed_+"
        private const val PREF_GG_FEEDBACK_SHOWN = "gg_feedback_+"
    }

    /**
     * The context is only used to open the file and is not kept.
     */
    private var prefs: SharedPreferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)

    override fun isAppRatingShown(): Boolean {
        return prefs.getBoolean(PREF_APP_RATING_SHOWN, false)
    }

    override fun setAppRatingShown(shown: Boolean) {
        // apply does not report whether the write succeeded; commit would block the caller and
        // return that result.
        prefs.edit().putBoolean(PREF_APP_RATING_SHOWN, shown).apply()
    }

    override fun isLensIntroShown(): Boolean {
        return prefs.getBoolean(PREF_LENS_INTRO_SHOWN, false)
    }

    override fun setLensIntroShown(shown: Boolean) {
        prefs.edit().putBoolean(PREF_LENS_INTRO_SHOWN, shown).apply()
    }

    override fun isConfettiShown(registryId: String): Boolean {
        // An id that has never been set reads as false.
        return prefs.getBoolean(PREF_CONFETTI_SHOWN_PREFIX + registryId, false)
    }

    override fun setConfettiShown(registryId: String, shown: Boolean) {
        prefs.edit().putBoolean(PREF_CONFETTI_SHOWN_PREFIX + registryId, shown).apply()
    }

    override fun isEventShown(eventName: String): Boolean {
        return prefs.getBoolean(PREF_EVENT_SHOWN_PREFIX + eventName, false)
    }

    override fun setEventShown(eventName: String, shown: Boolean) {
        // Event names share a single "event_+" namespace.
        prefs.edit().putBoolean(PREF_EVENT_SHOWN_PREFIX + eventName, shown).apply()
    }

    override fun isGgViewed(registryId: String): Boolean {
        return prefs.getBoolean(PREF_GG_VIEWED + registryId, false)
    }

    override fun setGgViewed(registryId: String, shown: Boolean) {
        prefs.edit().putBoolean(PREF_GG_VIEWED + registryId, shown).apply()
    }

    override fun isGgFeedbackShown(registryId: String): Boolean {
        return prefs.getBoolean(PREF_GG_FEEDBACK_SHOWN + registryId, false)
    }

    override fun setGgFeedbackShown(registryId: String, shown: Boolean) {
        prefs.edit().putBoolean(PREF_GG_FEEDBACK_SHOWN + registryId, shown).apply()
    }
}
