/*
 * Declares read and write access to boolean flags for one-time UI state. There are two global
 * flags, and the remaining flags are keyed by a registry id or an event name.
 */
package com.elvivik.giftregistry.preferences

interface AppPreferences {
    fun isAppRatingShown(): Boolean

    fun setAppRatingShown(shown: Boolean)

    fun isLensIntroShown(): Boolean

    fun setLensIntroShown(shown: Boolean)

    fun isConfettiShown(registryId: String): Boolean

    fun setConfettiShown(registryId: String, shown: Boolean)

    fun isGgViewed(registryId: String): Boolean

    /**
     * The `shown` argument here holds the viewed state.
     */
    fun setGgViewed(registryId: String, shown: Boolean)

    fun isGgFeedbackShown(registryId: String): Boolean

    fun setGgFeedbackShown(registryId: String, shown: Boolean)

    fun isEventShown(eventName: String): Boolean

    fun setEventShown(eventName: String, shown: Boolean)
}
