/*
 * Top-level helpers that check or request camera and location permissions for RegistryHomeActivity
 * and send the outcome back to it. Each request function runs the activity action at once when the
 * permission is held, and otherwise asks the system under its own request code.
 * handlePermissionResult takes the result for that code and either runs the same action or reports
 * the denial to the activity. Location has an extra step: after an earlier denial, the activity
 * shows a rationale before anything else is requested.
 */
package com.elvivik.giftregistry.ui.registry

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.support.v4.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private val locationRequestCode = 5
private val locationPermissions = arrayOf(ACCESS_FINE_LOCATION)
/**
 * Scan and camera ask for the same CAMERA permission but use different codes (7 and 6), so a grant
 * is routed to openScanner or to openLens by code alone.
 */
private var cameraRequestCode = 6
private val cameraPermissions = arrayOf(CAMERA)
private var scanRequestCode = 7
private val scanPermissions = arrayOf(CAMERA)

/**
 * These two getters exist for WeakPermissionCallback, which sends the location request again after
 * the rationale, with the same permissions and code.
 */
fun getLocationPermissions() = locationPermissions
fun getLocationRequestCode() = locationRequestCode

fun requestScanPermission(activity: RegistryHomeActivity) {
    if (PermissionUtils.hasSelfPermissions(activity, *scanPermissions)) {
        activity.openScanner()
    } else {
        ActivityCompat.requestPermissions(activity, scanPermissions, scanRequestCode)
    }
}

fun requestCameraPermission(activity: RegistryHomeActivity) {
    if (PermissionUtils.hasSelfPermissions(activity, *cameraPermissions)) {
        activity.openLens()
    } else {
        ActivityCompat.requestPermissions(activity, cameraPermissions, cameraRequestCode)
    }
}

fun requestLocationPermission(activity: RegistryHomeActivity) {
    if (PermissionUtils.hasSelfPermissions(activity, *locationPermissions)) {
        activity.requestLocation()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, *locationPermissions)) {
        // The callback holds the activity weakly; its proceed sends the system request, and its
        // cancel ends the flow through onLocationSettled.
        activity.showLocationRationale(WeakPermissionCallback(activity))
    } else {
        ActivityCompat.requestPermissions(activity, locationPermissions, locationRequestCode)
    }
}

/**
 * Matches requestCode against the three codes; any other code does nothing. A denial is split by
 * whether a rationale may still be shown for the same permissions.
 */
fun handlePermissionResult(activity: RegistryHomeActivity, requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        scanRequestCode ->
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                activity.openScanner()
            } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, *scanPermissions)) {
                // deny once
                activity.onOtherTapped()
            } else {
                // deny twice
                activity.onWhatTapped()
            }

        cameraRequestCode ->
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                activity.openLens()
            } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, *cameraPermissions)) {
                // deny once
                activity.onOtherTapped()
            } else {
                // deny twice
                activity.onWhatTapped()
            }

        locationRequestCode ->
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                activity.requestLocation()
            } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, *locationPermissions)) {
                // deny once
                activity.onLocationSettled()
            } else {
                // deny twice
                activity.onLocationDenied()
            }
    }
}
