/*
 * Callbacks through which the presenter reports a one-off or permanent camera denial.
 */
package com.elvivik.giftregistry.ui.photo

interface ChoosePhotoSourceView {

    fun onPermissionDeniedOnce()

    fun onPermissionDeniedAlways()
}
