package com.elvivik.giftregistry.ui.event_details

import android.support.annotation.IdRes
import com.elvivik.giftregistry.data.model.NewRegistryParams
import com.elvivik.gram.model.grws.RegistryDetail

/**
 * Implemented by the view. The presenter calls it only while bound, between bind and stop.
 */
interface EventDetailPresentation {

    fun setLoading(loading: Boolean)

    /**
     * Displays the given view model.
     *
     * @param model the view model containing fields from the view
     */
    fun showModel(model: EventDetailsViewModel)

    /**
     * Called with the registry built from the entered event details.
     *
     * @param registry the registry built from the entered details
     */
    fun onSaved(registry: RegistryDetail, params: NewRegistryParams?)

    /**
     * Called when editing the event details has been cancelled.
     */
    fun onCancelled()

    fun showSpinner()

    fun hideSpinner()

    fun showCard(@IdRes cardId: Int)

    /**
     * The delay is in milliseconds; the presenter passes CARD_ANIMATION_DELAY_MILLIS (600).
     */
    fun scheduleCard(@IdRes cardId: Int, delay: Long)

    fun dismissKeyboard()

}
