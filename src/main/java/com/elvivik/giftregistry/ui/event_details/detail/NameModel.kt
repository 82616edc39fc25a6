/*
 * Holds the name step's state for data binding and decides when the step can be saved. pendingName
 * holds the value to apply as the default: applyDefaults copies it into name, and isChanged
 * compares the two. valid is written from outside by the validation subscription and, like name,
 * notifies dependent binding properties from its setter.
 */
package com.elvivik.giftregistry.ui.event_details.detail

import com.elvivik.GuestRegistry.BR
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.ui.event_details.EventDetailMode

open class NameModel : DetailModelBase() {
    var pendingName: String? = null
    var valid = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.valid)
            notifyPropertyChanged(BR.buttonEnabled)
        }

    var error: ResourceText? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.errorMessage)
        }

    var name: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.buttonEnabled)
            notifyPropertyChanged(59)
            notifyPropertyChanged(BR.name)
            notifyPropertyChanged(BR.error)
        }


    /**
     * For example, pendingName "A" and name "B" gives true, while pendingName null always gives
     * false.
     */
    public fun isChanged() = pendingName != null && pendingName != name

    /**
     * In CREATE mode a valid name is enough to save. In any other mode the name must also differ
     * from a non-null pendingName.
     */
    override val canSave: Boolean get() = (mode == EventDetailMode.CREATE || isChanged()) && valid
    override val title: ResourceText
        get() = ResourceText(name.orEmpty())

    /**
     * Assigning name notifies BR.name, the property NameValidator's stream filters on, so this
     * triggers revalidation.
     */
    override fun applyDefaults() {
        name = pendingName
    }
}
