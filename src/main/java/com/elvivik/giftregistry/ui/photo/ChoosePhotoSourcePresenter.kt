/*
 * Records camera permission outcomes in analytics and forwards denials to the attached view. Each
 * event is sent only when the registry detail store returns a non-null detail, and the detail
 * itself is never read. A grant is recorded as true and both kinds of denial as false, so
 * analytics cannot tell the two denials apart.
 */
package com.elvivik.giftregistry.ui.photo

import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.events.CameraPermissionEvent
import com.elvivik.giftregistry.analytics.properties.PermissionProperty
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks

class ChoosePhotoSourcePresenter constructor(
    private val registryDetailProvider: RegistryDetailStore,
    private val analyticsManager: AnalyticsTracker
) : PresenterHooks<ChoosePhotoSourceView> {

    /**
     * Nulled on detach. Calls after detach still track, but they skip the view callback.
     */
    private var view: ChoosePhotoSourceView? = null

    override fun attach(view: ChoosePhotoSourceView) {
        super.attach(view)
        this.view = view
    }

    override fun detach() {
        super.detach()
        view = null
    }

    fun handlePermissionDeniedOnce() {
        registryDetailProvider.getRegistryDetail()?.let {
            analyticsManager.track(CameraPermissionEvent(PermissionProperty(false)))
        }
        view?.onPermissionDeniedOnce()
    }

    fun handlePermissionDeniedAlways() {
        registryDetailProvider.getRegistryDetail()?.let {
            analyticsManager.track(CameraPermissionEvent(PermissionProperty(false)))
        }
        view?.onPermissionDeniedAlways()
    }

    fun trackPermissionRequested() {
        registryDetailProvider.getRegistryDetail()?.let {
            analyticsManager.track(CameraPermissionEvent(PermissionProperty(true)))
        }
    }
}
