/*
 * Keeps the tracker's super properties in step with the current registry while the observing
 * lifecycle is started. On start it subscribes to the registry detail store. Each emitted
 * RegistryDetail becomes visibility, event date, id and type properties, which are handed to the
 * tracker. On stop the subscription is dropped.
 */
package com.elvivik.giftregistry.analytics.mixpanel

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.elvivik.giftregistry.analytics.MixpanelAnalyticsTracker
import com.elvivik.giftregistry.analytics.properties.EventDateProperty
import com.elvivik.giftregistry.analytics.properties.RegistryIdProperty
import com.elvivik.giftregistry.analytics.properties.RegistryTypeProperty
import com.elvivik.giftregistry.analytics.properties.RegistryVisibilityProperty
import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.event.EventProperty
import com.elvivik.giftregistry.extensions.plusAssign
import com.elvivik.gram.model.grws.RegistryDetail
import io.reactivex.disposables.CompositeDisposable

class MixpanelSuperPropertyCoordinator(
    private val analyticsManager: MixpanelAnalyticsTracker,
    private val registryDetailProvider: RegistryDetailStore
) : LifecycleObserver {

    private val disposables = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        disposables += registryDetailProvider
            .observeRegistryDetail()
            .subscribe(::registerSuperProperties)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // clear disposes the subscription but, unlike dispose, leaves the container usable, so the
        // next onStart can add a new one.
        disposables.clear()
    }

    private fun registerSuperProperties(detail: RegistryDetail) {
        val additionalProperties = mutableListOf<EventProperty>()
        // An id equal to NO_ID gets the shared hidden visibility property instead of one built
        // from detail.visible.
        if (detail.id == "NO_ID") {
            additionalProperties += RegistryVisibilityProperty.hiddenProperty
        } else {
            additionalProperties += RegistryVisibilityProperty(detail.visible)
        }

        // A missing event date is still sent, as a property holding null.
        if (detail.eventDate == null) {
            additionalProperties += EventDateProperty(null)
        } else {
            additionalProperties += EventDateProperty(detail.eventDate)
        }
        additionalProperties += RegistryIdProperty(detail.id)
        additionalProperties += RegistryTypeProperty(RegistryType.fromRegistry(detail))
        // All four properties go to the tracker together in one call on every emission.
        analyticsManager.updateSuperProperties(additionalProperties)
    }
}
