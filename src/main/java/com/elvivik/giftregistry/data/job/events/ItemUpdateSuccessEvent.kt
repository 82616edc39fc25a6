/*
 * Successful-update result identified by itemSequenceId, with the same message flag.
 */
package com.elvivik.giftregistry.data.job.events

data class ItemUpdateSuccessEvent(val itemSequenceId: Int, override val showResultMessage: Boolean) : ItemUpdateEvent()
