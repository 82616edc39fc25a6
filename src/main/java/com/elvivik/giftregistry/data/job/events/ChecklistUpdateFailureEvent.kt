/*
 * Result posted when updating the checklist with this checklistId fails.
 */
package com.elvivik.giftregistry.data.job.events

data class ChecklistUpdateFailureEvent(val checklistId: String) : ChecklistUpdateEvent()
