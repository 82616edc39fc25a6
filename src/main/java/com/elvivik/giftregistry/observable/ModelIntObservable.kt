/*
 * Turns a data-binding Observable into a Flowable source that emits the property id of each change
 * on model. Each subscription registers its own callback, and that callback is removed once the
 * subscriber cancels or the stream ends.
 */
package com.elvivik.giftregistry.observable

import android.databinding.Observable

import io.reactivex.functions.Cancellable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

class ModelIntObservable(val model: Observable) : FlowableOnSubscribe<Int> {

    /**
     * The Cancellable removes from model this same callback instance, so both calls must share one
     * object.
     */
    override fun subscribe(emitter: FlowableEmitter<Int>) {
        val callback = ModelCallback(emitter)
        emitter.setCancellable(Cancellable {
            model.removeOnPropertyChangedCallback(callback)
        })
        model.addOnPropertyChangedCallback(callback)
    }

    /**
     * A null emitter makes the callback ignore changes.
     */
    private class ModelCallback(private val emitter: FlowableEmitter<Int>?) : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            emitter?.onNext(propertyId)
        }
    }
}
