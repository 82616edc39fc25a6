/*
 * Handles the camera permission for the photo source dialog. If the permission is already granted,
 * the camera launches at once; otherwise the permission is requested under request code 0. When
 * the result arrives, the camera launches if granted, or the denial is reported as permanent or
 * one-off.
 */
package com.elvivik.giftregistry.ui.photo

import android.Manifest.permission.CAMERA
import permissions.dispatcher.PermissionUtils

private const val cameraRequestCode = 0
private val cameraPermissions = arrayOf(CAMERA)

fun checkCameraPermission(fragment: ChoosePhotoSourceDialogFragment) {
    if (PermissionUtils.hasSelfPermissions(fragment.activity, *cameraPermissions)) {
        fragment.launchCamera()
    } else {
        fragment.requestPermissions(cameraPermissions, cameraRequestCode)
    }
}

/**
 * Results with any other request code are ignored.
 */
fun onCameraPermissionResult(fragment: ChoosePhotoSourceDialogFragment, requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        cameraRequestCode ->
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                fragment.launchCamera()
            } else {
                // After a denial, a false answer from the rationale check means the system will
                // not ask again, so the denial is treated as permanent.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment.activity, *cameraPermissions)) {
                    fragment.handlePermissionDeniedAlways()
                } else {
                    fragment.handlePermissionDeniedOnce()
                }
            }
    }
}
