/*
 * Location rationale callback that holds the activity weakly: proceed sends the request again
 * under the location code, cancel calls onLocationSettled, and each does nothing once the activity
 * is gone.
 */
package com.elvivik.giftregistry.ui.registry

import android.support.v4.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class WeakPermissionCallback(target: RegistryHomeActivity) : PermissionRequest {

    private val activityRef = WeakReference(target)

    override fun proceed() {
        activityRef.get()?.run {
            ActivityCompat.requestPermissions(this,
                getLocationPermissions(),
                getLocationRequestCode())
        }
    }

    override fun cancel() {
        activityRef.get()?.onLocationSettled()
    }
}
