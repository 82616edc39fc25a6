/*
 * Delete result posted with the RegistryItem whose removal succeeded.
 */
package com.elvivik.giftregistry.data.job.events

import com.elvivik.gram.model.grws.RegistryItem

data class ItemDeleteSuccessEvent(val registryItem: RegistryItem) : ItemDeleteEvent()
