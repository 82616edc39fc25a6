/*
 * Fetches home feed cards either for one registry or for a whole registry type, each time sending
 * the card types FeedCardParser lists as supported. Both calls map the raw response through a
 * HomeFeedResponseHandler built from the injected Gson into a Result of cards or a
 * HomeFeedException.
 */
package com.elvivik.gram.repository

import com.google.gson.Gson
import com.elvivik.a.card.Card
import com.elvivik.feeds.card.FeedCardParser
import com.elvivik.gram.api.homefeed.CardTypesRequest
import com.elvivik.gram.api.homefeed.RegistryFeedService
import com.elvivik.gram.error.homefeed.HomeFeedException
import com.elvivik.gram.result.HomeFeedResponseHandler
import com.elvivik.gram.result.Result
import com.elvivik.gram.service.HomeFeedRepository

import io.reactivex.Single

class HomeFeedRepositoryImpl(gson: Gson, private val homeFeedApi: RegistryFeedService) : HomeFeedRepository {

  private val responseMapper = HomeFeedResponseHandler(gson)

  override fun getHomeFeedForStore(registryType: String, registryId: String): Single<Result<List<Card>, HomeFeedException>> {
    // The API takes registryId before registryType, the reverse of this method's parameters, so
    // the order here must be kept.
    return homeFeedApi.postRegistryFeeds(
        registryId, registryType, CardTypesRequest(FeedCardParser.supportedCardTypes)
    ).map { response -> responseMapper.parseHomeFeed(response) }
  }

  override fun getHomeFeed(registryType: String): Single<Result<List<Card>, HomeFeedException>> {
    return homeFeedApi.postRegistryTypeFeeds(
        registryType, CardTypesRequest(FeedCardParser.supportedCardTypes)
    ).map { response -> responseMapper.parseHomeFeed(response) }
  }
}
