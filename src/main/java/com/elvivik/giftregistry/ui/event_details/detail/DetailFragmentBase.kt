package com.elvivik.giftregistry.ui.event_details.detail

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.elvivik.giftregistry.ui.common.BaseFragment

/**
 * Not a Fragment itself; it builds one detail page's view inside the BaseFragment held in
 * fragment.
 */
abstract class DetailFragmentBase<T : DetailModelBase> {

    /**
     * The fragment hosting this detail page view.
     */
    var fragment: BaseFragment? = null

    /**
     * The data model for this detail page view. Setting it binds it to this view.
     */
    var model: T? = null
        set(value) {
            // The field is stored before bindModel runs, so subclasses reading model inside
            // bindModel see the new value. bindModel also runs for null and for re-assigning the
            // same model.
            field = value
            bindModel(value)
        }

    /**
     * Optional refresh callback.
     */
    var refreshCallback: (() -> Unit)? = null

    /**
     * Create the view associated with this detail page, with the specified [container] and [context].
     */
    abstract fun createView(context: Context, container: ViewGroup): View

    /**
     * Hook for cleaning up when the view is destroyed; does nothing by default.
     */
    open fun onDestroyView() {}

    /**
     * Bind the given [model] to this detail fragment.
     */
    abstract fun bindModel(model: T?)

    /**
     * Build this page's model, from [savedState] when one was saved by [saveState].
     */
    abstract fun restoreModel(savedState: Bundle?): T

    /**
     * Save the bound model's fields into [outState].
     */
    abstract fun saveState(outState: Bundle)

    /**
     * Called when this detail page is shown; does nothing by default.
     */
    open fun onShown() {}

}
