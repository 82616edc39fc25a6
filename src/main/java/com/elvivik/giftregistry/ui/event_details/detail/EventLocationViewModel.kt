/*
 * Holds an event's editable location for data binding: a city, a destination flag, a destination
 * type and a state, with the last two picked from enum lists by index. Callers store saved values
 * through the setInitial methods, and applyDefaults then copies them into the live bound fields.
 * hasChanges and canSave compare the live fields with the saved ones, while title shows the saved
 * values in EDIT mode and the live ones in CREATE mode. Every setter fires binding notifications,
 * so views and LocationValidity, which listens for some of these ids, update after each
 * assignment.
 */
package com.elvivik.giftregistry.ui.event_details.detail

import android.databinding.Bindable
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.model.AddressItem
import com.elvivik.giftregistry.data.model.Country
import com.elvivik.giftregistry.ui.event_details.EventDetailMode

class EventLocationViewModel : DetailModelBase() {
    private var initialCity: String? = null
    private var initialState: Country? = null
    private var initialDestinationType: AddressItem? = null
    private var initialDestination: Boolean? = null

    fun setInitialCity(value: String?) {
        initialCity = value
    }

    fun setInitialDestinationType(value: AddressItem?) {
        initialDestinationType = value
    }

    fun setInitialState(value: Country?) {
        initialState = value
    }

    fun setInitialDestination(value: Boolean?) {
        initialDestination = value
    }

    /**
     * A field counts as changed only when its initial value was set, so an unset initial never
     * reports a change. For example, initialCity "A" with city "B" gives true, while a null
     * initialCity ignores any city.
     */
    fun hasChanges(): Boolean {
        return initialCity != null && initialCity != this@EventLocationViewModel.city
                || initialState != null && state != initialState
                || initialDestination != null && isDestination != initialDestination
                || initialDestinationType != null && initialDestinationType !== this@EventLocationViewModel.destinationType
    }

    override val subtitle: ResourceText
        get() = ResourceText(R.string.event_detail_location_prompt)

    // The numbers passed to notifyPropertyChanged are generated binding property ids.
    @Bindable
    var location: ResourceText? = null
        set(value) {
            field = value
            notifyPropertyChanged(151)
        }

    @Bindable
    var touched: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(22)
            notifyPropertyChanged(152)
        }


    @Bindable
    var isDestination: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(22)
            notifyPropertyChanged(88)
            notifyPropertyChanged(59)
            notifyPropertyChanged(85)
        }

    @Bindable
    var city: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(22)
            notifyPropertyChanged(141)
            notifyPropertyChanged(59)
            notifyPropertyChanged(85)
        }

    @Bindable
    var pendingLocation: ResourceText? = null
        set(value) {
            field = value
            notifyPropertyChanged(207)
        }

    @Bindable
    var destinationType: AddressItem = AddressItem.NONE
        set(value) {
            field = value
            notifyPropertyChanged(22)
            notifyPropertyChanged(11)
            notifyPropertyChanged(79)
            notifyPropertyChanged(59)
            notifyPropertyChanged(85)
        }

    val destinationTypes: List<AddressItem> = AddressItem.values().asList()

    @get:Bindable
    var destinationTypeIndex: Int
        get() = destinationTypes.indexOf(destinationType)
        set(value) {
            // Throws IndexOutOfBoundsException when value falls outside destinationTypes. The
            // assignment runs the destinationType setter and all of its notifications before id 79
            // is sent again.
            destinationType = destinationTypes[value]
            notifyPropertyChanged(79)
        }

    @Bindable
    var state: Country = Country.NONE
        set(value) {
            field = value
            notifyPropertyChanged(22)
            notifyPropertyChanged(43)
            notifyPropertyChanged(54)
            notifyPropertyChanged(59)
            notifyPropertyChanged(85)
        }

    val states: List<Country> = Country.values().asList()

    @get:Bindable
    var stateIndex: Int
        get() = states.indexOf(state)
        set(value) {
            // Follows the same index rule as destinationTypeIndex, and all notifications come from
            // the state setter.
            state = states[value]
        }

    @Bindable
    var locationRequired: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(59)
            notifyPropertyChanged(85)
            notifyPropertyChanged(152)
        }

    @Bindable
    var optionalFieldsVisible: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(152)
            notifyPropertyChanged(59)
            notifyPropertyChanged(85)
            notifyPropertyChanged(93)
        }

    override val title: ResourceText
        get() = when (mode) {
            EventDetailMode.EDIT -> when {
                // Checks run in order, and a destination with a state set wins over a destination
                // type. If the flag is set, the state is NONE and a type is set, the title becomes
                // the city and the type.
                initialDestination == true && initialState != Country.NONE -> ResourceText("$initialCity, $initialState")
                // Both null and NONE are excluded here, so only a stored real type is shown.
                initialDestinationType != AddressItem.NONE && initialDestinationType != null -> ResourceText("$initialCity, $initialDestinationType")
                !locationRequired -> ResourceText(R.string.event_location_optional_summary)
                else -> ResourceText("")
            }
            EventDetailMode.CREATE -> when {
                isDestination && state != Country.NONE -> ResourceText("$city, $state")
                destinationType != AddressItem.NONE -> ResourceText("$city, $destinationType")
                !locationRequired -> ResourceText(R.string.event_location_optional_summary)
                else -> ResourceText("")
            }
        }

    /**
     * The error shows once touched, or when the location is not required and the optional fields
     * are visible.
     */
    val locationErrorVisible: Boolean get() = touched || (!locationRequired && optionalFieldsVisible)

    /**
     * In CREATE mode only touched matters. In EDIT mode at least one field must also differ from
     * its set initial value.
     */
    override val canSave: Boolean get() = (mode == EventDetailMode.CREATE || hasChanges()) && touched

    override fun applyDefaults() {
        // Null initial values fall back to the same defaults the fields start with. Each
        // assignment runs its setter, so bindings and the LocationValidity streams see the reset.
        city = initialCity ?: ""
        state = initialState ?: Country.NONE
        destinationType = initialDestinationType ?: AddressItem.NONE
        isDestination = initialDestination ?: false
    }
}
