/*
 * Gives EventDetailView a two-way bindable state. The inverse adapter reads the view's current
 * state, and the stateAttrChanged adapter adds a state listener so data binding knows when to read
 * it again.
 */
package com.elvivik.giftregistry.binding

import android.databinding.BindingAdapter
import android.databinding.InverseBindingAdapter
import android.databinding.InverseBindingListener
import com.elvivik.giftregistry.ui.event_details.detail.EventDetailView

/**
 * Data binding bindings for single event screens.
 */
object EventDetailBindings {

    @InverseBindingAdapter(attribute = "state")
    @JvmStatic
    fun getEventState(view: EventDetailView<*>): EventDetailView.State {
        return view.state
    }


    @BindingAdapter("stateAttrChanged")
    @JvmStatic
    fun setOnRetryListener(view: EventDetailView<*>, listener: InverseBindingListener) {
        view.addStateListener {
            listener.onChange()
        }
    }
}
