/*
 * Gathers six section models into one bindable object for the event details screen; each section
 * has an observable expand state and visibility flag, and the event type decides which sections
 * count toward completion. The init block registers a shared listener on every model, so any
 * change reported as BR.valid is passed on as BR.complete. The co-registrant model also gets a
 * second listener that re-notifies the prompt visibility when its skipped flag changes, because
 * that getter reads the flag. The models must already exist when this object is built, since init
 * subscribes to them at once.
 */
package com.elvivik.giftregistry.ui.event_details

import android.databinding.BaseObservable
import android.databinding.Bindable
import android.databinding.Observable
import com.elvivik.giftregistry.BR
import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.giftregistry.ui.event_details.detail.CoRegistrantModel
import com.elvivik.giftregistry.ui.event_details.detail.EventDateModel
import com.elvivik.giftregistry.ui.event_details.detail.EventDetailView
import com.elvivik.giftregistry.ui.event_details.detail.EventDetailsState
import com.elvivik.giftregistry.ui.event_details.detail.EventLocationViewModel
import com.elvivik.giftregistry.ui.event_details.detail.EventNameViewModel
import com.elvivik.giftregistry.ui.event_details.detail.NameModel

class EventDetailsViewModel(
        val registrantViewModel: EventNameViewModel,
        val coRegistrantViewModel: CoRegistrantModel,
        val dateViewModel: EventDateModel,
        val locationViewModel: EventLocationViewModel,
        val schoolViewModel: NameModel,
        val registryNameViewModel: EventDetailsState
) : BaseObservable() {


    /**
     * Only the registrant section starts expanded; every other section starts collapsed.
     */
    var registrantState: EventDetailView.State = EventDetailView.State.EXPANDED
        set (value) {
            field = value
            notifyPropertyChanged(BR.registrantState)
        }

    var coRegistrantState: EventDetailView.State = EventDetailView.State.COLLAPSED
        set (value) {
            field = value
            notifyPropertyChanged(BR.coRegistrantState)
        }

    var dateState: EventDetailView.State = EventDetailView.State.COLLAPSED
        set (value) {
            field = value
            notifyPropertyChanged(BR.dateState)
        }

    var locationState: EventDetailView.State = EventDetailView.State.COLLAPSED
        set (value) {
            field = value
            notifyPropertyChanged(BR.locationState)
        }

    var schoolState: EventDetailView.State = EventDetailView.State.COLLAPSED
        set (value) {
            field = value
            notifyPropertyChanged(BR.schoolState)
        }

    var registryNameState: EventDetailView.State = EventDetailView.State.COLLAPSED
        set (value) {
            field = value
            notifyPropertyChanged(BR.registryNameState)
        }

    var registrantVisible: Boolean = false
        set (value) {
            field = value
            notifyPropertyChanged(BR.registrantVisible)
        }

    /**
     * The getter ANDs the stored flag with the co-registrant model's skipped flag, so the prompt
     * reads as hidden once skipped even while the stored value stays true; coRegistrantListener
     * re-notifies this property when skipped changes.
     */
    @get:Bindable
    var coRegistrantPromptVisible: Boolean = false
        get() = field && !coRegistrantViewModel.skipped
        set (value) {
            field = value
            notifyPropertyChanged(BR.coRegistrantPromptVisible)
        }

    var coRegistrantVisible: Boolean = false
        set (value) {
            field = value
            notifyPropertyChanged(BR.coRegistrantVisible)
        }

    var dateVisible: Boolean = false
        set (value) {
            field = value
            notifyPropertyChanged(BR.dateVisible)
        }

    var schoolVisible: Boolean = false
        set (value) {
            field = value
            notifyPropertyChanged(BR.schoolVisible)
        }

    var registryNameVisible : Boolean = false
        set (value) {
            field = value
            notifyPropertyChanged(BR.complete)
        }


    /**
     * Changing the type also notifies complete, because the per-section checks below depend on the
     * type's flags.
     */
    var eventType: EventDetailType = EventDetailType.OTHER
        set (value) {
            field = value
            notifyPropertyChanged(BR.eventType)
            notifyPropertyChanged(BR.complete)
        }

    /**
     * Not linked to eventType here; setting one does not update the other.
     */
    var registryEventType: RegistryType = RegistryType.WEDDING
        set (value) {
            field = value
            notifyPropertyChanged(BR.registryEventType)
        }

    /**
     * Each of these checks passes outright when the current event type does not use the section,
     * so the section's model is read only when its flag is true; e.g. for COLLEGE this returns
     * true without reading coRegistrantViewModel.
     */
    private fun isCoRegistrantValid() = !eventType.coregistrantAvailable || coRegistrantViewModel.isValid

    private fun isSchoolValid() = !eventType.schoolAvailableAndRequired || schoolViewModel.valid

    private fun isRegistryNameValid() = !eventType.registryNameAvailableAndRequired || registryNameViewModel.valid

    private fun isLocationValid() = !eventType.locationAvailableAndRequired || locationViewModel.locationErrorVisible

    /**
     * True only when every section check passes and registryNameVisible is set; the date section
     * counts through the date model's isEnabled. Example: for WEDDING the registrant,
     * co-registrant, date and location checks all matter, while the school and registry-name
     * checks pass by their type flags.
     */
    fun isComplete() = registrantViewModel.isValid && isCoRegistrantValid() && dateViewModel.isEnabled && isLocationValid() && isSchoolValid() && isRegistryNameValid() && registryNameVisible

    /**
     * Shared by all six models; it reacts only to BR.valid and ignores other property ids.
     */
    private val viewModelListener = object: Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            if (propertyId == BR.valid) {
                notifyPropertyChanged(BR.complete)
            }
        }
    }

    /**
     * Attached only to the co-registrant model, since only its skipped flag feeds
     * coRegistrantPromptVisible.
     */
    private val coRegistrantListener = object: Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            if (propertyId == BR.skipped) {
                notifyPropertyChanged(BR.coRegistrantPromptVisible)
            }
        }
    }

    /**
     * The co-registrant model receives both listeners, so a single notification from it reaches
     * each callback, and each one filters by property id.
     */
    init {
        registrantViewModel.addOnPropertyChangedCallback(viewModelListener)
        coRegistrantViewModel.addOnPropertyChangedCallback(viewModelListener)
        coRegistrantViewModel.addOnPropertyChangedCallback(coRegistrantListener)
        dateViewModel.addOnPropertyChangedCallback(viewModelListener)
        locationViewModel.addOnPropertyChangedCallback(viewModelListener)
        schoolViewModel.addOnPropertyChangedCallback(viewModelListener)
        registryNameViewModel.addOnPropertyChangedCallback(viewModelListener)
    }
}
