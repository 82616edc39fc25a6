/*
 * Holds the event date page's state as an observable data-binding model, raising property change
 * ids by hand in each setter so bound views and toFlowable-based validators see updates. date
 * drives the title and the validation stream, and selectedDate, when set, is what date is compared
 * against to decide canSave.
 */
package com.elvivik.giftregistry.ui.event_details.detail

import android.databinding.Bindable
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.ui.event_details.EventDetailMode
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class EventDateModel : DetailModelBase() {

    private val dateFormatter = DateTimeFormatter.ofPattern("MMMM d, u")

    var selectedDate: LocalDate? = null
    /**
     * Setting date raises ids 22 and 59; DateValidationViewModel filters on 59 to re-check the
     * date.
     */
    var date: LocalDate = LocalDate.now().plusDays(1) // Default to tomorrow
        set(value) {
            field = value
            // Data binding property ids
            notifyPropertyChanged(22)
            notifyPropertyChanged(59)
        }
    /**
     * False while selectedDate is null, so outside CREATE mode nothing can be saved until
     * selectedDate is set and differs from date.
     */
    val isDateChanged: Boolean get() = selectedDate != null && selectedDate != date

    private var _dateError: ResourceText? = null
    var dateError: ResourceText?
        get() = _dateError

        @Bindable set(value) {
        _dateError = value
        notifyPropertyChanged(109)
    }

    private var _manage = false
    var manage: Boolean
        get() = _manage

        @Bindable set(value) {
        _manage = value
        notifyPropertyChanged(13)
    }

    private var _required: Boolean = false
    var required: Boolean
        get() = _required

        @Bindable set(value) {
        _required = value
        notifyPropertyChanged(186)
    }

    private var _dateMessage: ResourceText? = null
    var dateMessage: ResourceText?
        get() = _dateMessage

        @Bindable set(value) {
        _dateMessage = value
        notifyPropertyChanged(74)
    }

    override val title: ResourceText
        /**
         * The pattern gives the full month name, the unpadded day and the year, recomputed from
         * date on every read.
         */
        @Bindable get() = ResourceText(dateFormatter.format(date))

    var summaryText: ResourceText? = null
        @Bindable get
        set(value) {
            field = value
            notifyPropertyChanged(60)
        }

    private var _pastDateError: ResourceText? = null
    var pastDateError: ResourceText?
        get() = _pastDateError

        @Bindable set(value) {
        _pastDateError = value
        notifyPropertyChanged(140)
    }

    private var _isEnabled: Boolean = true
    var isEnabled: Boolean
        get() = _isEnabled

        @Bindable set(value) {
        _isEnabled = value
        notifyPropertyChanged(152)
        notifyPropertyChanged(22)
    }

    /**
     * Example: in EDIT mode with selectedDate equal to date, canSave is false; changing date makes
     * it true unless validation has set isEnabled to false.
     */
    override val canSave: Boolean
        get() = (mode == EventDetailMode.CREATE || isDateChanged) && isEnabled

    override fun applyDefaults() {
        // Resets date to selectedDate, or to tomorrow when there is none, which raises the date
        // change ids and so re-runs validation.
        date = selectedDate ?: LocalDate.now().plusDays(1)
    }

}
