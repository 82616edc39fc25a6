/*
 * Holds first and last name for binding, next to the initial values set by the caller. hasChanges
 * compares the two sets. The valid flag is pushed in from outside, as EventNameFragment does from
 * its validation streams.
 */
package com.elvivik.giftregistry.ui.event_details.detail

import android.databinding.Bindable
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.ui.event_details.EventDetailMode

open class EventNameViewModel : DetailModelBase() {
    private var initialFirstName: String? = null
    private var initialLastName: String? = null

    fun setInitialFirstName(value: String?) {
        initialFirstName = value
    }

    fun setInitialLastName(value: String?) {
        initialLastName = value
    }

    fun hasChanges(): Boolean {
        // && binds tighter than ||, so each name is checked on its own, and only a name whose
        // initial value was set can count as changed.
        return initialFirstName != null && initialFirstName != this@EventNameViewModel.firstName || initialLastName != null && initialLastName != this@EventNameViewModel.lastName
    }

    // The numbers passed to notifyPropertyChanged are generated binding property ids.
    @Bindable
    var valid: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(152)
            notifyPropertyChanged(22)
        }

    /**
     * Whether the names entered pass validation.
     */
    open val isValid: Boolean
        get() = valid
    @Bindable
    var firstNameError: ResourceText? = null
        set(value) {
            field = value
            notifyPropertyChanged(182)
        }
    @Bindable
    var lastNameError: ResourceText? = null
        set(value) {
            field = value
            notifyPropertyChanged(157)
        }

    @Bindable
    var firstName: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(22)
            notifyPropertyChanged(80)
            notifyPropertyChanged(59)
            notifyPropertyChanged(85)
        }
    @Bindable
    var lastName: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(22)
            notifyPropertyChanged(139)
            notifyPropertyChanged(59)
            notifyPropertyChanged(85)
        }
    /**
     * Joins the names with one space, so two empty names give a single space.
     */
    override val title: ResourceText
        get() = ResourceText(firstName + " " + lastName)

    /**
     * CREATE mode needs only valid, while EDIT mode also needs a changed name.
     */
    override val canSave: Boolean get() = (mode == EventDetailMode.CREATE || hasChanges()) && valid

    override fun applyDefaults() {
        // Unlike the location model, null initial values are copied as null and not replaced by
        // empty strings.
        firstName = initialFirstName
        lastName = initialLastName
    }
}
