package com.elvivik.giftregistry.data.image

import android.graphics.Rect
import android.net.Uri
import io.reactivex.Single
import java.io.File

/**
 * Turns a chosen photo into a file ready for upload.
 */
interface PhotoProcessor {
    fun processPhoto(photoUri: Uri, filename: String, bounds: Rect): Single<File>
}
