/*
 * Holds a fixed button label and an observable in-progress flag that notifies data-binding
 * listeners on every assignment.
 */
package com.elvivik.giftregistry.ui.shipping_address.list

import android.databinding.BaseObservable
import com.elvivik.giftregistry.binding.ResourceText

class ActionButtonViewModel(val buttonText: ResourceText) : BaseObservable() {

  var inProgress: Boolean = false
    set(value) {
      field = value
      // Data binding property id
      notifyPropertyChanged(133)
    }
}
