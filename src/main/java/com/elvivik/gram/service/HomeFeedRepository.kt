/*
 * Contract for the home feed as a list of Card for a registry type, with a variant that also takes
 * a storeId.
 */
package com.elvivik.gram.service

import com.elvivik.a.card.Card
import com.elvivik.gram.error.homefeed.HomeFeedException
import com.elvivik.gram.result.Result
import io.reactivex.Single

interface HomeFeedRepository {

    fun getHomeFeed(registryType: String): Single<Result<List<Card>, HomeFeedException>>

    fun getHomeFeedForStore(registryType: String, storeId: String): Single<Result<List<Card>, HomeFeedException>>
}
