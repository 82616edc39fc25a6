/*
 * Extension functions that gate the scan and lens flows of SearchResultsContainerActivity on the
 * camera permission. Each request function goes straight to its screen when the permission is
 * already held. Otherwise it asks for the permission under its own request code.
 * onRequestPermissionsResult tells the two requests apart by that code, and when the permission is
 * granted it continues to the matching screen.
 */
package com.elvivik.giftregistry.ui.search.results

import android.Manifest
import android.app.Activity
import android.content.Context
import android.support.v4.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * The two codes must stay distinct, as they are the only thing that tells which flow a result
 * belongs to.
 */
private val PERMISSION_PRIMARY_CAMERA_REQUEST_CODE = 9
private val PERMISSION_SECONDARY_CAMERA_REQUEST_CODE = 8

private val PERMISSIONS_SECONDARY = arrayOf(Manifest.permission.CAMERA)
private val PERMISSIONS_PRIMARY = arrayOf(Manifest.permission.CAMERA)

fun SearchResultsContainerActivity.requestPrimaryPermission() {
    if (!PermissionUtils.hasSelfPermissions(this as Context, *PERMISSIONS_PRIMARY)) {
        ActivityCompat.requestPermissions(this, PERMISSIONS_PRIMARY, PERMISSION_PRIMARY_CAMERA_REQUEST_CODE)
    } else {
        navigateToScan()
    }
}

fun SearchResultsContainerActivity.requestSecondaryPermission() {
    if (!PermissionUtils.hasSelfPermissions(this as Context, *PERMISSIONS_SECONDARY)) {
        ActivityCompat
                .requestPermissions(this,
                        PERMISSIONS_SECONDARY,
                        PERMISSION_SECONDARY_CAMERA_REQUEST_CODE)
    } else {
        navigateToLens()
    }
}

/**
 * Results with any other request code are ignored.
 */
fun SearchResultsContainerActivity.onRequestPermissionsResult(requestCode: Int,
                                                              grantResults: IntArray) {

    if (requestCode == PERMISSION_PRIMARY_CAMERA_REQUEST_CODE) {
        // Passes only when all grant results are granted.
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            navigateToScan()
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this as Activity, *PERMISSIONS_PRIMARY)) {
            onLensButtonClicked()
        } else {
            onScanButtonClicked()
        }
    } else if (requestCode == PERMISSION_SECONDARY_CAMERA_REQUEST_CODE) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            navigateToLens()
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this as Activity, *PERMISSIONS_SECONDARY)) {
            onLensButtonClicked()
        } else {
            onScanButtonClicked()
        }
    }
}
