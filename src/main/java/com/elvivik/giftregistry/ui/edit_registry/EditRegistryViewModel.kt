/*
 * Gathers the six section models of the registry edit form and the form's observable flags for
 * data binding. Each section has an expand state whose setter raises its own id plus a shared one.
 * isAllCollapsed is true only when all six sections are collapsed. Derived values, such as the
 * visibility texts and which fields show, are computed on each read from registryEventType,
 * infoHidden and eventCategory. observeVisible turns changes of visible into an Rx stream.
 */
package com.elvivik.giftregistry.ui.edit_registry

import android.databinding.BaseObservable
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.giftregistry.extensions.toFlowable
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.giftregistry.ui.event_details.EventDetailType
import com.elvivik.giftregistry.ui.event_details.detail.CoRegistrantModel
import com.elvivik.giftregistry.ui.event_details.detail.EventDateModel
import com.elvivik.giftregistry.ui.event_details.detail.EventDetailView
import com.elvivik.giftregistry.ui.event_details.detail.EventDetailsState
import com.elvivik.giftregistry.ui.event_details.detail.EventLocationViewModel
import com.elvivik.giftregistry.ui.event_details.detail.EventNameViewModel
import com.elvivik.giftregistry.ui.event_details.detail.NameModel
import io.reactivex.functions.Predicate
import io.reactivex.Observable

class EditRegistryViewModel(
    val registrantViewModel: EventNameViewModel,
    val coRegistrantViewModel: CoRegistrantModel,
    val dateViewModel: EventDateModel,
    val locationViewModel: EventLocationViewModel,
    val schoolViewModel: NameModel,
    val registryNameViewModel: EventDetailsState
) : BaseObservable() {
    // Property ids passed to notifyPropertyChanged are the generated data-binding ids.
    var state = ViewState.EMPTY
        set(value) {
            field = value
            notifyPropertyChanged(138)
        }

    var visible: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(81)
        }

    var infoHidden: Boolean = false
        set(value) {
            // Raises two ids. visibilityInfoText reads infoHidden, so it gives the hide text once
            // this is true.
            field = value
            notifyPropertyChanged(136)
            notifyPropertyChanged(87)
        }

    var eventCategory: EventDetailType = EventDetailType.OTHER
        set(value) {
            field = value
            // All the has-field flags read eventCategory, so a category change affects which
            // fields show.
            notifyPropertyChanged(164)
            notifyPropertyChanged(115)
        }

    var locationState = EventDetailView.State.COLLAPSED
        set(value) {
            field = value
            // Id 119 is raised by all six section-state setters, so whatever binds to it refreshes
            // when any section changes.
            notifyPropertyChanged(166)
            notifyPropertyChanged(119)
        }

    var registryNameState = EventDetailView.State.COLLAPSED
        set(value) {
            field = value
            notifyPropertyChanged(176)
            notifyPropertyChanged(119)
        }

    var registryEventType: RegistryType = RegistryType.WEDDING
        set(value) {
            field = value
            // visibilityCheckLabel follows this type: wedding and baby get their own text, and
            // every other type gets the generic one.
            notifyPropertyChanged(116)
        }

    var registrantState: EventDetailView.State = EventDetailView.State.COLLAPSED
        set(value) {
            field = value
            notifyPropertyChanged(202)
            notifyPropertyChanged(119)
        }

    var coRegistrantState: EventDetailView.State = EventDetailView.State.COLLAPSED
        set(value) {
            field = value
            notifyPropertyChanged(112)
            notifyPropertyChanged(119)
        }

    var dateState: EventDetailView.State = EventDetailView.State.COLLAPSED
        set(value) {
            field = value
            notifyPropertyChanged(73)
            notifyPropertyChanged(119)
        }

    var schoolState: EventDetailView.State = EventDetailView.State.COLLAPSED
        set(value) {
            field = value
            notifyPropertyChanged(111)
            notifyPropertyChanged(119)
        }
    private var allCollapsed = true

    /**
     * True only when all six sections are COLLAPSED; a single expanded section, such as dateState,
     * makes it false.
     */
    val isAllCollapsed: Boolean
        get() = locationState == EventDetailView.State.COLLAPSED &&
                schoolState == EventDetailView.State.COLLAPSED &&
                registryNameState == EventDetailView.State.COLLAPSED &&
                registrantState == EventDetailView.State.COLLAPSED &&
                dateState == EventDetailView.State.COLLAPSED &&
                coRegistrantState == EventDetailView.State.COLLAPSED

    val visibilityCheckLabel: ResourceText
        get() = when (registryEventType) {
            RegistryType.WEDDING -> ResourceText(R.string.registry_visibility_wedding_check)
            RegistryType.BABY -> ResourceText(R.string.registry_visibility_baby_check)
            else -> ResourceText(R.string.registry_visibility_generic_check)
        }

    val visibilityInfoText: ResourceText
        get() = if (infoHidden) {
            ResourceText(R.string.registry_visibility_info_hide)
        } else {
            ResourceText(R.string.registry_visibility_info_show)
        }

    /**
     * Each of these flags reads a differently named category flag: date reads the school flag,
     * location the registry-name flag, registrant the co-registrant flag, and co-registrant the
     * location flag.
     */
    val hasDateField: Boolean
        get() = eventCategory.schoolAvailableAndRequired

    val hasLocationField: Boolean
        get() = eventCategory.registryNameAvailableAndRequired

    val hasRegistrantField: Boolean
        get() = eventCategory.coregistrantAvailable

    val hasCoRegistrantField: Boolean
        get() = eventCategory.locationAvailableAndRequired

    // Emits the current visible flag each time it changes.
    fun observeVisible(): Observable<Boolean> {
        // Keeps only change notifications with id 81, the one the visible setter raises, then
        // reads visible at that moment. distinctUntilChanged drops repeats, so setting false twice
        // emits false once.
        return toFlowable().toObservable().filter(VisibilityChangeFilter).map { visible }.distinctUntilChanged()
    }

    /**
     * Singleton predicate used by observeVisible to match the visible setter's id.
     */
    private object VisibilityChangeFilter : Predicate<Int> {
        fun isVisibilityChange(it: Int) = it == 81
        override fun test(t: Int): Boolean = isVisibilityChange(t)
    }
}
