/*
 * Failed-delete result carrying the RegistryItem and its oldPosition, like the cancelled case.
 */
package com.elvivik.giftregistry.data.job.events

import com.elvivik.gram.model.grws.RegistryItem

data class ItemDeleteFailureEvent(val registryItem: RegistryItem, val oldPosition: Int) : ItemDeleteEvent()
