/*
 * Observable screen state read by data binding; each setter stores its value and then notifies its
 * property id so bound views refresh.
 */
package com.elvivik.giftregistry.ui.registry.checklist

import android.databinding.BaseObservable
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.gram.model.grws.EventType

class ChecklistViewState : BaseObservable() {

    /**
     * Derived from eventType on every read; null or any other event type yields 0.
     */
    val coverDrawableRes: Int get() {
        return when (eventType) {
            EventType.BABY -> R.drawable.cover_checklist_baby
            EventType.WEDDING -> R.drawable.cover_checklist_wedding
            EventType.COLLEGE -> R.drawable.cover_checklist_college
            else -> 0
        }
    }

    // The numbers passed to notifyPropertyChanged are data binding property ids
    var eventType: EventType? = null
        set(value) {
            field = value
            notifyPropertyChanged(132)
        }

    /**
     * Starts as LOADING until the presenter sets a result state.
     */
    var state = ViewState.LOADING
        set(value) {
            field = value
            notifyPropertyChanged(149)
        }

    var progress: ChecklistProgressViewModel? = null
        set(value) {
            field = value
            notifyPropertyChanged(41)
        }
}
