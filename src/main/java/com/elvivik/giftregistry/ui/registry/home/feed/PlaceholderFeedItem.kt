/*
 * Feed card host that adds no members of its own to FeedCardHost.
 */
package com.elvivik.giftregistry.ui.registry.home.feed

internal class PlaceholderFeedItem : FeedCardHost()
