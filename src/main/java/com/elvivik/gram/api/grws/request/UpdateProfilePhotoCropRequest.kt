/*
 * Carries a crop dimension and image id, with fixed accepted profile status.
 */
package com.elvivik.gram.api.grws.request

class UpdateProfilePhotoCropRequest(val dimension: String, val imageId: String) {
    val image_status: String = "ACCEPTED"
    val type: String = "profile"
}
