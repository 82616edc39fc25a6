/*
 * Holds the observable state of the registry list's empty view: four values whose setters store
 * the value and then notify data binding so bound views refresh. The subhead, icon and text style
 * are not stored but worked out from emptyMessage each time they are read.
 */
package com.elvivik.giftregistry.ui.registry.my_registry.list

import android.databinding.BaseObservable
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText

class EmptyStateViewModel : BaseObservable() {

    // empty state view attributes; the numbers are the data binding property ids
    var hasItems: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(184)
        }

    var showEmptyState: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(178)
        }

    var emptyMessage: ResourceText = ResourceText("")
        set(value) {
            field = value
            notifyPropertyChanged(94)
        }

    var mostWanted: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(39)
        }

    fun getSubhead(): ResourceText {
        // The most-wanted variant is picked only when emptyMessage equals a newly built
        // most-wanted message; any other value, including the initial one, falls to the general
        // subhead. getIcon and getTextAppearance branch the same way.
        return when (emptyMessage) {
            ResourceText(R.string.my_registry_no_items_most_wanted_message) ->
                ResourceText(R.string.my_registry_no_most_wanted_items_subhead)
            else -> ResourceText(R.string.my_registry_no_items_subhead)
        }
    }

    fun getIcon(): Int {
        return when (emptyMessage) {
            ResourceText(R.string.my_registry_no_items_most_wanted_message) ->
                R.drawable.ic_most_wanted
            else -> R.drawable.ic_gift_burst
        }
    }

    fun getTextAppearance(): Int {
        return when (emptyMessage) {
            ResourceText(R.string.my_registry_no_items_most_wanted_message) ->
                R.style.TextAppearance_Registry_Subheadline2
            else -> R.style.TextAppearance_Registry_Default
        }
    }
}
