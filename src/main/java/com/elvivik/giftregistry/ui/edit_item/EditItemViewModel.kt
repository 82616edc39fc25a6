/*
 * Holds an item's note, message and most-wanted flag for data binding; each setter stores the
 * value first and then notifies, so bound views read the new value.
 */
package com.elvivik.giftregistry.ui.edit_item

import android.databinding.BaseObservable
import com.elvivik.giftregistry.binding.ResourceText

class EditItemViewModel : BaseObservable() {
    // Property ids passed to notifyPropertyChanged are the generated binding field ids
    var note: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(193)
        }

    var message: ResourceText? = null
        set(value) {
            field = value
            notifyPropertyChanged(168)
        }

    var mostWanted: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(22)
        }
}
