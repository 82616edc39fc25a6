/*
 * Moves an Observable's downstream emissions onto Android's main thread.
 */
package com.elvivik.giftregistry.extensions

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

fun <T> Observable<T>.observeOnMainThread(): Observable<T> {
    return observeOn(AndroidSchedulers.mainThread())
}
