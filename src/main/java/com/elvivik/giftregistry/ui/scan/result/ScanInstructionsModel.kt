/*
 * Holds the observable state of the instructions header shown with scan results: a view state, a
 * visibility flag, and title and body texts that start as the scan instructions strings. Each
 * setter stores the new value before notifying data binding, so bound views read the updated
 * field.
 */
package com.elvivik.giftregistry.ui.scan.result

import android.databinding.BaseObservable
import android.databinding.Bindable
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.ui.common.ViewState

/**
 * Bindable model for the instructions header shown with the scan results.
 * The numbers passed to notifyPropertyChanged are the generated binding ids.
 */
class ScanInstructionsModel : BaseObservable() {

    @get:Bindable
    var state: ViewState = ViewState.EMPTY
        set(value) {
            field = value
            notifyPropertyChanged(138)
        }

    /**
     * The results fragment sets this to true when adding a product to the registry fails, and to
     * false when items are shown as added.
     */
    @get:Bindable
    var instructionsVisible: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(143)
        }

    @get:Bindable
    var title: ResourceText = ResourceText(R.string.scan_instructions_title)
        set(value) {
            field = value
            notifyPropertyChanged(110)
        }

    @get:Bindable
    var body: ResourceText = ResourceText(R.string.scan_instructions_body)
        set(value) {
            field = value
            notifyPropertyChanged(38)
        }
}
