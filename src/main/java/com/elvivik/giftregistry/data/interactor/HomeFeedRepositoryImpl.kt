/*
 * Chooses which home feed to request for a registry. Four known types pass the type's string form,
 * and every other type is sent as "generic". A registry whose id is "NO_ID" gets the general feed,
 * and any other id gets the store-specific feed.
 */
package com.elvivik.giftregistry.data.interactor

import com.elvivik.a.card.Card
import com.elvivik.gram.error.homefeed.HomeFeedException
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.service.HomeFeedRepository as HomeFeedManager
import com.elvivik.gram.result.Result
import com.elvivik.giftregistry.data.model.RegistryType
import io.reactivex.Single

class HomeFeedRepositoryImpl(
        private val homeFeedManager: HomeFeedManager
) : HomeFeedRepository {

    override fun getHomeFeed(registry: RegistryDetail): Single<Result<List<Card>, HomeFeedException>> {
        val type = RegistryType.fromRegistry(registry)
        val registryType = when (type) {
            RegistryType.WEDDING, RegistryType.BABY, RegistryType.COLLEGE, RegistryType.HOUSEWARMING ->
                type.toString()
            else ->
                "generic"
        }

        // "NO_ID" marks a registry without a real id, so there is no id to pass for the store
        // feed.
        when(registry.id) {
            "NO_ID" -> return homeFeedManager.getHomeFeed(registryType)
            else -> return homeFeedManager.getHomeFeedForStore(registryType, registry.id)
        }

    }

}
