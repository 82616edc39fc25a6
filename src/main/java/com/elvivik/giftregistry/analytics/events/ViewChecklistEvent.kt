/*
 * Reports a checklist view; only the event name is defined here.
 */
package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.event.EventData

class ViewChecklistEvent : EventData {

    override fun getName() ="View Checklist"

}
