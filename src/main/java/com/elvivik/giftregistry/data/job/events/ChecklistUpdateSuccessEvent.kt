/*
 * Result carrying the EditChecklist from a successful checklist update.
 */
package com.elvivik.giftregistry.data.job.events

import com.elvivik.gram.model.checklist.EditChecklist

data class ChecklistUpdateSuccessEvent(val editChecklist: EditChecklist) : ChecklistUpdateEvent()
