/*
 * Holds the shipping address form's field values, their error texts, and the submitting and
 * enabled flags as observable state for data binding. Each bindable setter stores the new value
 * and then calls notifyPropertyChanged with a fixed id, so bound views and any listener on this
 * object learn which property changed. The view model in the same package filters those
 * notifications by the same ids to revalidate a field, so an id changed here must be changed there
 * too. The has*Error values are derived from the error fields.
 */
package com.elvivik.giftregistry.ui.shipping_address.create

import android.databinding.BaseObservable
import android.databinding.Bindable
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.model.AddressItem

/**
 * Bindable state of the shipping address form.
 * Each setter notifies the data binding id of its property.
 */
class AddressFormModel: BaseObservable() {

    @get:Bindable
    var firstName: String = ""
        set(value) {
            // The field is written before notifying, so a listener that reads firstName when the
            // notification arrives sees the new value.
            field = value
            notifyPropertyChanged(80)
        }

    @get:Bindable
    var firstNameError: ResourceText? = null
        set(value) {
            field = value
            notifyPropertyChanged(182)
        }

    @get:Bindable
    var lastName: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(139)
        }

    @get:Bindable
    var lastNameError: ResourceText? = null
        set(value) {
            field = value
            notifyPropertyChanged(157)
        }

    @get:Bindable
    var line1: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(172)
        }

    @get:Bindable
    var line1Error: ResourceText? = null
        set(value) {
            field = value
            notifyPropertyChanged(42)
        }

    @get:Bindable
    var line2: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(174)
        }

    @get:Bindable
    var line2Error: ResourceText? = null
        set(value) {
            field = value
            notifyPropertyChanged(131)
        }

    @get:Bindable
    var city: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(141)
        }

    @get:Bindable
    var cityError: ResourceText? = null
        set(value) {
            field = value
            notifyPropertyChanged(207)
        }

    @get:Bindable
    var stateError: ResourceText? = null
        set(value) {
            field = value
            notifyPropertyChanged(107)
        }

    /**
     * NONE is the starting selection; the id this setter notifies is the one the view model's
     * state filter watches, so changing the address type revalidates the state field.
     */
    @get:Bindable
    var addressType: AddressItem = AddressItem.NONE
        set(value) {
            field = value
            notifyPropertyChanged(11)
        }

    /**
     * Holds every AddressItem in declaration order; since addressType can only be one of them,
     * indexOf in addressTypeIndex never returns -1.
     */
    val addressTypes: List<AddressItem> = AddressItem.values().asList()
    /**
     * Index of [addressType] within [addressTypes]; setting it selects that address type.
     */
    var addressTypeIndex: Int
        get() =  addressTypes.indexOf(addressType)
        set(value) {
            // Goes through the addressType setter, so it notifies that property's id; an index
            // below 0, or at or past addressTypes.size, throws IndexOutOfBoundsException.
            addressType = addressTypes[value]
        }

    @get:Bindable
    var zip: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(129)
        }

    @get:Bindable
    var zipError: ResourceText? = null
        set(value) {
            field = value
            notifyPropertyChanged(190)
        }

    @get:Bindable
    var phone: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(135)
        }

    @get:Bindable
    var phoneError: ResourceText? = null
        set(value) {
            field = value
            notifyPropertyChanged(98)
        }

    @get:Bindable
    var countryError: ResourceText? = null
        set(value) {
            field = value
            notifyPropertyChanged(58)
        }

    @get:Bindable
    var isSubmitting: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(133)
        }

    @get:Bindable
    var isEnabled: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(115)
        }

    /**
     * Computed from firstNameError on each read; like the other has*Error values below, it has no
     * setter and sends no notification of its own.
     */
    val hasFirstNameError: Boolean
        get() = firstNameError != null

    val hasLastNameError: Boolean
        get() = lastNameError != null

    val hasLine1Error: Boolean
        get() = line1Error != null

    val hasLine2Error: Boolean
        get() = line2Error != null

    val hasCityError: Boolean
        get() = cityError != null

    val hasZipError: Boolean
        get() = zipError != null

    val hasPhoneError: Boolean
        get() = phoneError != null

    val hasCountryError: Boolean
        get() = countryError != null
}
