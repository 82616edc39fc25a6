/*
 * Cancelled-delete result carrying the RegistryItem and its oldPosition index.
 */
package com.elvivik.giftregistry.data.job.events

import com.elvivik.gram.model.grws.RegistryItem

data class ItemDeleteCancelledEvent(val registryItem: RegistryItem, val oldPosition: Int) : ItemDeleteEvent()
