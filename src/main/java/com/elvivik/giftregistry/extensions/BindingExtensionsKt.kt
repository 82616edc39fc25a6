/*
 * Adapts a data-binding Observable into an RxJava Flowable of Ints that keeps only the latest
 * value under backpressure.
 */
package com.elvivik.giftregistry.extensions

import android.databinding.Observable
import com.elvivik.giftregistry.observable.ModelIntObservable
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

fun Observable.toFlowable(): Flowable<Int> =
    Flowable.create(ModelIntObservable(this), BackpressureStrategy.LATEST)
