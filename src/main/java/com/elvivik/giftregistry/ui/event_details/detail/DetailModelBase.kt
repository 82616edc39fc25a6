package com.elvivik.giftregistry.ui.event_details.detail

import android.databinding.BaseObservable
import android.databinding.Bindable
import android.support.annotation.ColorRes
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.ui.event_details.EventDetailMode

/**
 * Base class for all detail page data models.
 */
abstract class DetailModelBase : BaseObservable() {

    /**
     * Current mode of the event detail screen.
     */
    var mode = EventDetailMode.EDIT

    /**
     * Title to show for this detail page.
     */
    abstract val title: ResourceText

    /**
     * Subtitle for this detail page, empty by default.
     */
    open val subtitle: ResourceText
        /**
         * Returns a new empty ResourceText on each read; subclasses override it to show a
         * subtitle.
         */
        @Bindable get() = ResourceText("")

    /**
     * Android [R.color] resource for this detail page.
     */
    @get:ColorRes
    open val colorRes: Int
        get() = R.color.medium_gray

    /**
     * Whether the data model can be saved.
     */
    abstract val canSave: Boolean

    /**
     * Apply defaults to the model.
     */
    abstract fun applyDefaults()

}
