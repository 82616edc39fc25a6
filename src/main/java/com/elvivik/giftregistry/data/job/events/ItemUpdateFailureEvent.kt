/*
 * Failed-update result carrying the RegistryItem and whether to show a result message.
 */
package com.elvivik.giftregistry.data.job.events

import com.elvivik.gram.model.grws.RegistryItem

data class ItemUpdateFailureEvent(val registryItem: RegistryItem, override val showResultMessage: Boolean) : ItemUpdateEvent()
