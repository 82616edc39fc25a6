/*
 * Holds the data-binding state for the confirmation screen. Address text fields and the visibility
 * message are computed once at construction, while addressNew, loading and expanded are mutable.
 * Each of their setters stores the value and notifies binding by numeric property id. Setting
 * expanded notifies three ids, so expressions bound to those ids are re-read. arrowIcon and
 * toggleText are recomputed from expanded on every read.
 */
package com.elvivik.giftregistry.ui.confirm_registry_details

import android.databinding.BaseObservable
import android.databinding.Bindable
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.model.RegistryAddress
import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.giftregistry.ui.registry_type.adapter.RegistryTypeItem

class ConfirmRegistryDetailsViewModel(private val address: RegistryAddress, val typeModel: RegistryTypeItem) : BaseObservable() {
    @Bindable
    var addressNew: Boolean = true
        set(value) {
                field = value
                this.notifyPropertyChanged(81)
        }
    @Bindable

    var loading: Boolean = false
        set(value) {
                field = value
                this.notifyPropertyChanged(133)
        }
    @Bindable

    var expanded: Boolean = false
        set(value) {
                field = value
                this.notifyPropertyChanged(136)
                this.notifyPropertyChanged(87)
                this.notifyPropertyChanged(14)
        }
    /**
     * Chosen once from the type: wedding and baby each have their own message, and every other
     * type gets the generic one.
     */
    val visibilityMessage: ResourceText = when (typeModel.type) {
        RegistryType.WEDDING -> ResourceText(R.string.registry_visibility_wedding_check)
        RegistryType.BABY -> ResourceText(R.string.registry_visibility_baby_check)
        else -> ResourceText(R.string.registry_visibility_generic_check)
    }
    /**
     * Joins the first and last name with one space.
     */
    val recipientName: String = address.firstName + " " + address.lastName
    val addressLine1: String = address.addressLine1
    val addressLine2: String? = address.addressLine2
    @Bindable
    val hasAddressLine2: Boolean = !addressLine2.isNullOrEmpty()
    /**
     * Joins city, state and zip with single spaces and no commas.
     */
    val formattedAddress: String = address.city + " " + address.state + " " + address.zipCode
    @get:Bindable
    val arrowIcon: Int
        get() = if (expanded) R.drawable.ic_arrow_expanded else R.drawable.ic_arrow_collapsed
    @get:Bindable
    val toggleText: ResourceText
        get() = if (!expanded) {
            ResourceText(R.string.registry_visibility_info_show)
        } else ResourceText(R.string.registry_visibility_info_hide)
}
