/*
 * Holds the search dialog's query, busy flag and suggestion mode as data-binding properties. Each
 * setter stores the value first and then notifies its own binding id, so bound views read the new
 * value. observeQuery turns query notifications into a stream of text.
 */
package com.elvivik.giftregistry.ui.search.dialog

import android.databinding.BaseObservable
import android.databinding.Bindable
import com.elvivik.GuestRegistry.BR
import com.elvivik.giftregistry.extensions.toFlowable
import io.reactivex.Flowable

class SearchDialogState : BaseObservable() {

    @get:Bindable
    var query: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.query)
        }

    /**
     * Keeps only items equal to BR.query and then reads the current query, so each string is the
     * value at emission time. share lets several subscribers use one upstream.
     */
    fun observeQuery(): Flowable<String> {
        return this.toFlowable()
            .share()
            .filter { it == BR.query }
            .map { query }
    }

    @get:Bindable
    var searching: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.searching)
        }

    @get:Bindable
    var mode: SuggestionMode = SuggestionMode.HISTORY
        set(value) {
            field = value
            notifyPropertyChanged(BR.mode)
        }

    val isTypeAhead: Boolean
        @Bindable
        get() = mode == SuggestionMode.TYPE_AHEAD

    val isHistory: Boolean
        @Bindable
        get() = mode == SuggestionMode.HISTORY

    val isHistoryMode: Boolean
        get() = mode == SuggestionMode.HISTORY

}
