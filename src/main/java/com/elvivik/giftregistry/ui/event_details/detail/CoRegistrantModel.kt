/*
 * Holds the co-registrant step's editable state for data binding. Each setter stores its value and
 * then notifies every bound property that depends on it, so the layout re-reads derived values
 * such as button state, validity and error. The title and validity also depend on whether the step
 * is required, which lets an optional co-registrant be left empty or skipped.
 */
package com.elvivik.giftregistry.ui.event_details.detail

import com.elvivik.GuestRegistry.BR
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText

class CoRegistrantModel : EventNameViewModel() {
    /**
     * Also notifies buttonEnabled, so the bound button state is re-read whenever this flag
     * changes.
     */
    var canManage: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.canManage)
            notifyPropertyChanged(BR.buttonEnabled)
        }

    /**
     * Like canManage, this also notifies buttonEnabled.
     */
    var email: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.email)
            notifyPropertyChanged(BR.buttonEnabled)
        }

    var emailError: ResourceText? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.emailError)
        }

    /**
     * required and skipped both feed isValid, so each setter notifies valid, error and the skip
     * message.
     */
    var required: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.valid)
            notifyPropertyChanged(BR.error)
            notifyPropertyChanged(BR.skipMessage)
        }

    var enabled: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.layoutEnabled)
        }

    var emailEnabled: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.emailEnabled)
        }

    var skipped: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.valid)
            notifyPropertyChanged(BR.error)
            notifyPropertyChanged(BR.skipMessage)
            notifyPropertyChanged(BR.skipped)
        }

    /**
     * For example, required=false with both names blank gives the optional summary. required=true,
     * or any name filled in, falls back to the parent's title.
     */
    override val title: ResourceText
        get() {
            return when {
                !required && firstName.isNullOrBlank() && lastName.isNullOrBlank() -> ResourceText(R.string.event_partner_optional_summary)
                else -> super.title
            }
        }

    // An optional co-registrant that was skipped also counts as valid
    override val isValid: Boolean
        get() = super.isValid || (!required && skipped)

    override val subtitle: ResourceText
        get() = ResourceText(R.string.event_detail_partner_prompt)
}
