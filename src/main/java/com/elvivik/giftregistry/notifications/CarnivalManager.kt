package com.elvivik.giftregistry.notifications

import com.elvivik.gram.model.grws.RegistryDetail

/**
 * Wraps interactions with the Carnival SDK.
 */
interface CarnivalManager {

    /**
     * Sends a [userId] to Carnival
     */
    fun setUserId(userId: String?)

    /**
     * Clears all data.
     */
    fun clearData()

    /**
     * Sends registry type, registry ID and registry dates to Carnival.
     */
    fun updateRegistryDetail(registryDetail: RegistryDetail?)
}
