/*
 * Sealed root for checklist update results, so `when` matches can be exhaustive.
 */
package com.elvivik.giftregistry.data.job.events

sealed class ChecklistUpdateEvent
