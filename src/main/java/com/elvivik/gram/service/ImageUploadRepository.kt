/*
 * Uploads the image at a URI string, yielding a String or any Exception.
 */
package com.elvivik.gram.service

import com.elvivik.gram.result.Result
import io.reactivex.Single

interface ImageUploadRepository {

    fun uploadImage(imageFileUri: String): Single<Result<String, Exception>>
}
