/*
 * Scheduled-delete result carrying the RegistryItem and deleteDelayMs, a delay in milliseconds.
 */
package com.elvivik.giftregistry.data.job.events

import com.elvivik.gram.model.grws.RegistryItem

data class ItemDeleteScheduledEvent(val registryItem: RegistryItem, val deleteDelayMs: Long) : ItemDeleteEvent()
