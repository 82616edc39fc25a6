/*
 * Holds the search field text and a loading flag as bindable properties, and exposes text edits as
 * an Observable. Each setter notifies its own property id, and searchTextChanges keeps only the
 * text notifications.
 */
package com.elvivik.giftregistry.ui.storefinder

import android.databinding.BaseObservable
import android.databinding.Bindable
import com.elvivik.giftregistry.extensions.toFlowable
import io.reactivex.functions.Predicate

class SearchTextViewModel : BaseObservable() {

    // matches the property id notified by the searchText setter
    object SearchTextChangePredicate : Predicate<Int> {
        override fun test(it: Int): Boolean = it == 146
    }

    var searchText: String = ""
        @Bindable get
        set(value) {
            field = value
            notifyPropertyChanged(146)
        }

    var loading: Boolean = false
        @Bindable get
        set(value) {
            field = value
            notifyPropertyChanged(84)
        }

    /**
     * Each access builds a new stream, and each emitted value is the property read at notification
     * time.
     */
    val searchTextChanges
        get() = toFlowable()
                .toObservable()
                .filter(SearchTextChangePredicate)
                .map { _ -> searchText }
}
