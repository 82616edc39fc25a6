package com.elvivik.giftregistry.ui.registry.home.feed

/**
 * A feed card presenter with no behaviour of its own.
 */
class PlaceholderFeedCard : FeedCardHost()
