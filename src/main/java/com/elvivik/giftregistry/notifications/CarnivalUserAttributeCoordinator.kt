/*
 * Keeps Carnival's registry attributes in step with the stored registry detail while the lifecycle
 * owner is started. On ON_START it subscribes to the store's stream and passes each emitted detail
 * to updateRegistryDetail. On ON_STOP it drops that subscription.
 */
package com.elvivik.giftregistry.notifications

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.extensions.plusAssign
import com.elvivik.gram.model.grws.RegistryDetail
import io.reactivex.disposables.CompositeDisposable

class CarnivalUserAttributeCoordinator(
    private val registryDetailProvider: RegistryDetailStore,
    private val carnivalManager: CarnivalManager
) : LifecycleObserver {

    private val disposables = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        disposables += registryDetailProvider.observeRegistryDetail()
            .subscribe(this::onRegistryDetail)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // clear, unlike dispose, leaves the CompositeDisposable usable, so the next ON_START can
        // add a fresh subscription.
        disposables.clear()
    }

    private fun onRegistryDetail(registryDetail: RegistryDetail) {
        carnivalManager.updateRegistryDetail(registryDetail)
    }
}
