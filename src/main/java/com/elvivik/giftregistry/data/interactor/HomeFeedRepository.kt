/*
 * Declares a source that turns a registry's details into an asynchronous result holding a list of
 * home feed cards or a feed error.
 */
package com.elvivik.giftregistry.data.interactor

import com.elvivik.gram.error.homefeed.HomeFeedException
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.result.Result
import com.elvivik.a.card.Card
import io.reactivex.Single

interface HomeFeedRepository {
    fun getHomeFeed(registryDetail: RegistryDetail): Single<Result<List<Card>, HomeFeedException>>
}
