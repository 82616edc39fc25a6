/*
 * Wraps one suggestion string and builds click listeners that pass that string to the supplied
 * callback.
 */
package com.elvivik.giftregistry.ui.storefinder

import android.databinding.BaseObservable
import android.view.View

class SuggestionViewModel (val suggestion: String, private val clickListener: (String) -> Unit) : BaseObservable() {

    fun createOnClickListener(): View.OnClickListener =
            View.OnClickListener { clickListener.invoke(suggestion) }
}
