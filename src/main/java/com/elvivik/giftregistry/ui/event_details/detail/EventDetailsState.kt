/*
 * Observable model for the event name step: each setter raises data binding notifications so bound
 * views and validators react, and pendingName is the reference value that applyDefaults copies
 * into name and isChanged compares against.
 */
package com.elvivik.giftregistry.ui.event_details.detail

import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.ui.event_details.EventDetailMode

open class EventDetailsState : DetailModelBase() {

    var valid = false
        set(value) {
            field = value
            notifyPropertyChanged(152)
            notifyPropertyChanged(22)
        }

    var error: ResourceText? = null
        set(value) {
            field = value
            notifyPropertyChanged(17)
        }

    override val title: ResourceText
        get() = ResourceText(name.orEmpty())

    /**
     * Outside CREATE mode the name must differ from a non-null pendingName; valid is required in
     * every mode.
     */
    override val canSave: Boolean get() {
        return (mode == EventDetailMode.CREATE || isChanged()) && valid
    }

    override fun applyDefaults() {
        name = pendingName
    }

    fun isChanged(): Boolean {
        return pendingName != null && name != pendingName
    }

    var name: String? = ""
        set(value) {
            field = value
            // Property id 82 is the one NameLengthState filters on to re-check the name's length.
            notifyPropertyChanged(82)
            notifyPropertyChanged(59)
            notifyPropertyChanged(22)
        }

    var pendingName: String? = null
}
