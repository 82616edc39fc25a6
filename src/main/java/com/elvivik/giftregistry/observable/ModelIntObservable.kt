package com.elvivik.giftregistry.observable

import android.databinding.Observable
import android.databinding.a_2

import io.reactivex.functions.Cancellable
import io.reactivex.g_2
import io.reactivex.h_2

class ModelIntObservable(val model: a_2) : h_2<Int> {

    /**
     * The Cancellable calls model.b with this same callback instance, so both calls must share one
     * object.
     */
    override fun a(emitter: g_2<Int>) {
        val callback = ModelCallback(emitter)
        emitter.a(Cancellable {
            model.b(callback)
        })
        model.a(callback)
    }

    /**
     * A null emitter turns the callback into a no-op.
     */
    private class ModelCallback(private val emitter: g_2<Int>?) : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            emitter?.a(propertyId)
        }
    }
}
