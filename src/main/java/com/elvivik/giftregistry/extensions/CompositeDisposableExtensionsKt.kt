package com.elvivik.giftregistry.extensions

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Allows disposables += d; once the composite is disposed, added items are disposed immediately.
 */
operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}

/**
 * Allows disposables addTo d, the infix form of add.
 */
infix fun CompositeDisposable.addTo(disposable: Disposable) {
    add(disposable)
}
