package com.elvivik.giftregistry.ui.search.results

import android.databinding.BaseObservable
import android.databinding.Bindable
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.ui.common.ViewState

class SearchResultsViewModel : BaseObservable() {

    @get:Bindable
    var viewState = ViewState.LOADING
        set(value) {
            field = value
            notifyPropertyChanged(149)
        }

    @get:Bindable
    var title = ""
        set(value) {
            field = value
            notifyPropertyChanged(72)
        }

    /**
     * Recomputed on every read from the current title, so it has no backing field or change
     * notification of its own.
     */
    val emptyStateText: ResourceText
        get() = ResourceText(R.string.search_not_found, title)

}
