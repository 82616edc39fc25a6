package com.elvivik.giftregistry.ui.registry.home.feed

import android.content.Context
import android.content.SharedPreferences
import com.elvivik.giftregistry.extensions.incrementCounter

/**
 * Keeps home screen views, deepest scroll position and card clicks in private preferences. The
 * FeedPagerView members are reused for these counters.
 */
class HomeFeedRuleTracker(context: Context) : FeedPagerView {

    private val preferences: SharedPreferences = context.getSharedPreferences("home_feed_rules", Context.MODE_PRIVATE)

    /** Counts a view of the home screen */
    override fun refresh() {
        preferences.incrementCounter(KEY_SCREEN_VIEW_COUNT)
    }

    /** Stores the position if it is deeper than the deepest one so far */
    override fun scrollToPosition(position: Int) {
        // The default is 0, so a position of 0 or below is never stored.
        if (position > preferences.getInt(KEY_MAX_SCROLL_DEPTH, 0)) {
            preferences.edit()
                    .putInt(KEY_MAX_SCROLL_DEPTH, position)
                    .apply()
        }
    }

    /** Counts a click on a card */
    override fun pause() {
        preferences.incrementCounter(KEY_CARD_CLICKS)
    }

    /** Clears all stored values */
    override fun resume() {
        // Removes all three counters together.
        preferences.edit().clear().apply()
    }

    override fun getItemCount(): Int = preferences.getInt(KEY_SCREEN_VIEW_COUNT, 0)

    override fun getFirstVisiblePosition(): Int = preferences.getInt(KEY_MAX_SCROLL_DEPTH, 0)

    /**
     * Returns the card click count, not a position.
     */
    override fun getLastVisiblePosition(): Int = preferences.getInt(KEY_CARD_CLICKS, 0)

    companion object {
        private const val KEY_SCREEN_VIEW_COUNT = "home_screen_views"
        private const val KEY_MAX_SCROLL_DEPTH = "home_max_scroll_depth"
        private const val KEY_CARD_CLICKS = "home_card_clicks"
    }
}
