/*
 * Asks for the camera permission before opening either the scanner or the lens, and sends the
 * permission result back to the matching action. Each flow uses its own request code. This lets
 * onPermissionResult, when it is given the activity's permission results, know which screen to
 * open once the permission is granted.
 */
package com.elvivik.giftregistry.ui.collectiondetail

import android.Manifest
import android.support.v4.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * The two codes must differ, because the result is routed by request code alone.
 */
private val cameraRequestCode = 2
private val cameraPermissions = arrayOf(Manifest.permission.CAMERA)

private val alternateCameraRequestCode = 1
private val alternateCameraPermissions = arrayOf(Manifest.permission.CAMERA)

fun CollectionDetailsContainerActivity.requestCameraPermission() {
    if (PermissionUtils.hasSelfPermissions(this, *cameraPermissions)) {
        openScanner()
    } else {
        ActivityCompat.requestPermissions(this, cameraPermissions, cameraRequestCode)
    }
}

fun CollectionDetailsContainerActivity.requestCameraPermissionAlt() {
    if (PermissionUtils.hasSelfPermissions(this, *alternateCameraPermissions)) {
        openLens()
    } else {
        ActivityCompat.requestPermissions(this, alternateCameraPermissions, alternateCameraRequestCode)
    }
}

fun CollectionDetailsContainerActivity.onPermissionResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        cameraRequestCode -> {
            when {
                PermissionUtils.verifyPermissions(*grantResults) -> openScanner()
                // A denial with no rationale to show is treated as never ask again; a denial where
                // a rationale should be shown is a plain denial.
                !PermissionUtils.shouldShowRequestPermissionRationale(this, *cameraPermissions) -> onCameraNeverAskAgain()
                else -> onCameraDenied()
            }
        }
        alternateCameraRequestCode -> {
            when {
                PermissionUtils.verifyPermissions(*grantResults) -> openLens()
                !PermissionUtils.shouldShowRequestPermissionRationale(this, *alternateCameraPermissions) -> onCameraNeverAskAgain()
                else -> onCameraDenied()
            }
        }
    }
}
