/*
 * Profile photo body where only imageId varies; the other three fields are fixed.
 */
package com.elvivik.gram.api.grws.request

class CreateProfilePhotoRequest (
        val imageId: String
) {
    val dimension = "0x0x0x0"
    val image_status = "PENDING"
    val type = "profile"
}
