/*
 * Observable state for one filter overview entry: a title, a checked flag, a set of selected keys
 * and a Resolvable filter. Each setter stores the value and then notifies data binding under that
 * property's own id. The three read-only bindables are worked out from selectedKeys and isChecked
 * each time they are read.
 */
package com.elvivik.giftregistry.ui.filter.overview

import android.databinding.BaseObservable
import android.databinding.Bindable
import com.elvivik.giftregistry.binding.Resolvable

// The numbers passed to notifyPropertyChanged are the generated data binding property ids.
class FilterOverviewViewModel : BaseObservable() {

    @get:Bindable
    var title: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(195)
        }

    @get:Bindable
    var isChecked: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(133)
        }

    @get:Bindable
    var selectedKeys: Set<String> = emptySet()
        set(value) {
            field = value
            notifyPropertyChanged(103)
        }

    @get:Bindable
    var filter: Resolvable? = null
        set(value) {
            field = value
            notifyPropertyChanged(20)
        }

    /**
     * True once at least one key is selected. An empty set, the initial value, gives false.
     */
    @get:Bindable val hasSelectedKeys: Boolean
        get() = selectedKeys.isNotEmpty()

    @get:Bindable val isUnchecked: Boolean
        get() = !isChecked

    @get:Bindable val isSelectionActive: Boolean
        get() = isChecked
}
