/*
 * Wraps one private SharedPreferences file with typed properties for the launch count, previous
 * page and search term, session state, and the visitor and advertising ids. Each getter reads its
 * key directly and falls back to 0, 0L or an empty string. Each setter writes one key through
 * edit().apply(), which updates memory at once and writes to disk in the background, so the next
 * read already sees the new value. Instances come from the companion's getInstance.
 */
package com.elvivik.firefly.sdk.utility

import android.content.Context
import android.content.SharedPreferences

class FireflyPreferences(private val sharedPreferences: SharedPreferences) {
    /**
     * The companion acts as the SingletonHolder. It builds the instance over applicationContext,
     * so the instance holds no Activity. Later calls reuse that first instance and ignore the
     * Context they pass.
     */
    companion object : SingletonHolder<FireflyPreferences, Context>(
            { FireflyPreferences(it.applicationContext.getSharedPreferences(FireflyPreferences.FIREFLY_PREFERENCE_FILE, Context.MODE_PRIVATE)) }) {
        private const val FIREFLY_PREFERENCE_FILE = "com.elvivik.firefly.FIREFLY_PREFERENCE_FILE"
    }

    var appLaunchCount: Int
        get() = sharedPreferences.getInt(KEY_APP_LAUNCH_COUNT, 0)
        set(value) {
            sharedPreferences.edit().putInt(KEY_APP_LAUNCH_COUNT, value).apply()
        }

    /**
     * This class has no setter for this key, so the value reads as "" unless other code writes
     * KEY_APP_VISIBILITY.
     */
    val appVisibility: String
        get() = sharedPreferences.getString(KEY_APP_VISIBILITY, "") ?: ""

    var previousPageName: String
        get() = sharedPreferences.getString(KEY_PREVIOUS_PAGE_NAME, "") ?: ""
        set(value) {
            sharedPreferences.edit().putString(KEY_PREVIOUS_PAGE_NAME, value).apply()
        }

    var previousPageType: String
        get() = sharedPreferences.getString(KEY_PREVIOUS_PAGE_TYPE, "") ?: ""
        set(value) {
            sharedPreferences.edit().putString(KEY_PREVIOUS_PAGE_TYPE, value).apply()
        }

    var previousSearchTerm: String
        get() = sharedPreferences.getString(KEY_PREVIOUS_SEARCH_TERM, "") ?: ""
        set(value) {
            sharedPreferences.edit().putString(KEY_PREVIOUS_SEARCH_TERM, value).apply()
        }

    var sessionHit: Int
        get() = sharedPreferences.getInt(KEY_SESSION_HIT, 0)
        set(value) {
            sharedPreferences.edit().putInt(KEY_SESSION_HIT, value).apply()
        }

    var currentSession: String
        get() = sharedPreferences.getString(KEY_CURRENT_SESSION, "") ?: ""
        set(value) {
            sharedPreferences.edit().putString(KEY_CURRENT_SESSION, value).apply()
        }

    /**
     * This is write-only here, because nothing in this class reads KEY_APP_IN_FOREGROUND back.
     */
    fun setAppInForeground(value: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_APP_IN_FOREGROUND, value).apply()
    }

    /**
     * An empty string means no visitor id has been stored yet. SdkUtils.getOrCreateSessionId
     * checks for exactly that value and then generates and saves a hex id.
     */
    var visitorId: String
        get() = sharedPreferences.getString(KEY_VISITOR_ID, "") ?: ""
        set(value) {
            sharedPreferences.edit().putString(KEY_VISITOR_ID, value).apply()
        }

    var advertisementId: String
        get() = sharedPreferences.getString(KEY_ADVERTISEMENT_ID, "") ?: ""
        set(value) {
            sharedPreferences.edit().putString(KEY_ADVERTISEMENT_ID, value).apply()
        }

    var advertisementRefresh: Long
        get() = sharedPreferences.getLong(KEY_ADVERTISMENT_REFRESH, 0L)
        set(value) {
            sharedPreferences.edit().putLong(KEY_ADVERTISMENT_REFRESH, value).apply()
        }

    /**
     * These strings are the keys the data is stored under on disk. Changing a value leaves
     * existing data under the old key, including the spelling of "advertisment_refresh", and the
     * getters then return their defaults.
     */
    private val KEY_APP_LAUNCH_COUNT = "app_launch_count"
    private val KEY_APP_VISIBILITY = "app_visibility"
    private val KEY_PREVIOUS_PAGE_NAME = "previous_page_name"
    private val KEY_PREVIOUS_PAGE_TYPE = "previous_page_type"
    private val KEY_PREVIOUS_SEARCH_TERM = "previous_search_term"
    private val KEY_SESSION_HIT = "session_hit"
    private val KEY_CURRENT_SESSION = "current_session"
    private val KEY_APP_IN_FOREGROUND = "app_in_foreground"
    private val KEY_VISITOR_ID = "visitor_id"
    private val KEY_ADVERTISEMENT_ID = "advertisement_id"
    private val KEY_ADVERTISMENT_REFRESH = "advertisment_refresh"
}
