/*
 * Turns each EventData into an Answers CustomEvent and logs it. The event name becomes the custom
 * event name, and every attribute is copied over. The Answers instance is only fetched on the
 * first handle call.
 */
package com.elvivik.giftregistry.analytics

import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.elvivik.giftregistry.event.EventData
import com.elvivik.giftregistry.event.EventHandler

class AnswersTracker: EventHandler {

    private val answers: Answers by lazy { Answers.getInstance() }

    override fun handle(event: EventData) {
        val customEvent = CustomEvent(event.getName())
        val eventAttributes = event.getAttributes()
        // Numbers and strings keep their type; any other value is stored as its toString(). With
        // null attributes, the event is logged with none.
        eventAttributes?.forEach { attribute ->
            when (attribute.value) {
                is Number -> customEvent.putCustomAttribute(attribute.key, attribute.value as Number)
                is String -> customEvent.putCustomAttribute(attribute.key, attribute.value as String)
                else -> customEvent.putCustomAttribute(attribute.key, attribute.value.toString())
            }
        }
        answers.logCustom(customEvent)
    }
}
