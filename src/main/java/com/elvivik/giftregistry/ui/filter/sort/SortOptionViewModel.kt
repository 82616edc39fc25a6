/*
 * An immutable model for one sort row. It carries the row's selected state, turns a click on the
 * row into a call to the listener with this option, and exposes the option's label in lower case.
 */
package com.elvivik.giftregistry.ui.filter.sort

import android.view.View
import com.elvivik.gram.model.product.SortOption

data class SortOptionViewModel(val sortOption: SortOption,
                               val selected: Boolean,
                               val selectedListener: (SortOption) -> Unit) {

    fun createClickListener(): View.OnClickListener {
        return View.OnClickListener { selectedListener(sortOption) }
    }

    fun getLowerCaseLabel(): String {
        return sortOption.label.toLowerCase()
    }
}
