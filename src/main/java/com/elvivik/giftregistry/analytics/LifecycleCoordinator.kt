/*
 * Attaches the Mixpanel super-property and Carnival user-attribute coordinators as observers of
 * the process lifecycle. The application calls register once during its onCreate.
 */
package com.elvivik.giftregistry.analytics

import android.arch.lifecycle.ProcessLifecycleOwner
import com.elvivik.giftregistry.analytics.mixpanel.MixpanelSuperPropertyCoordinator
import com.elvivik.giftregistry.notifications.CarnivalUserAttributeCoordinator

class LifecycleCoordinator(
        private val mixpanelCoordinator: MixpanelSuperPropertyCoordinator,
        private val carnivalCoordinator: CarnivalUserAttributeCoordinator) {

    fun register() {
        ProcessLifecycleOwner.get().lifecycle.let {
            it.addObserver(mixpanelCoordinator)
            it.addObserver(carnivalCoordinator)
        }
    }

}
