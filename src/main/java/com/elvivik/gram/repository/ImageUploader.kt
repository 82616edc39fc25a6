/*
 * Uploads a local image file in two steps inside one Single: it first requests an access token,
 * then posts the file as multipart form data with that token. It returns the image URL parsed from
 * the upload response. A failure in the token step throws, so the Single ends with an error. A
 * failure in the upload step comes back as a failed Result instead.
 */
package com.elvivik.gram.repository

import com.elvivik.gram.api.grws.GrwsAccessTokenApi
import com.elvivik.gram.api.grws.response.token.AccessTokenResponse
import com.elvivik.gram.api.scene7.Scene7Api
import com.elvivik.gram.service.ImageUploadRepository
import com.elvivik.gram.result.Result
import io.reactivex.Single
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import java.io.File

internal class ImageUploader(private val scene7Api: Scene7Api,
                             private val grwsTokenApi: GrwsAccessTokenApi) : ImageUploadRepository {

    companion object {
        // Extracts the uploaded image URL from the upload response body
        private val fullUrlPattern = "<fullurl>(.*)<\\/fullurl>".toRegex()
    }

    override fun uploadImage(imageFileUri: String): Single<Result<String, Exception>> {
        // The form part is named image, takes the given path as its file name and sends the file
        // with a generic image media type.
        val imagePart = MultipartBody.Part.createFormData("image", imageFileUri,
            RequestBody.create(MediaType.parse("image/*"),
                File(imageFileUri)))

        return grwsTokenApi.getAccessToken("scene7")
            .map { getTokenOrThrow(it) }
            .flatMap { token -> scene7Api.uploadImage(token, imagePart) }
            .map { getScene7UrlOrThrow(it) }
    }

    /**
     * Only the first token in the list is used. A non-successful response or an empty list throws
     * IllegalStateException, which the calling map turns into an error of the Single.
     */
    private fun getTokenOrThrow(response: Response<List<AccessTokenResponse>>): String {
        if(!response.isSuccessful) {
            throw IllegalStateException("Failed to get a token")
        } else {
            val tokens = response.body()!!

            if(tokens.isEmpty()) {
                throw IllegalStateException("Did not receive any tokens")
            } else {
                return tokens.first().token
            }
        }
    }

    /**
     * On success this returns capture group 1 of the first fullurl match. A failed status, no
     * match or a missing group each yield a failure whose message includes the response body.
     */
    private fun getScene7UrlOrThrow(response: Response<String>): Result<String, Exception> {
        return if(!response.isSuccessful) {
            Result.factory.failure(Exception("Failed to upload image: ${response.body()}"))
        } else {
            val match = fullUrlPattern.find(response.body()!!)

            if(match != null) {
                val url = match.groups?.get(1)?.value

                if (url != null) {
                    Result.factory.success(url)
                } else {
                    Result.factory.failure(Exception("Failed to upload image: ${response.body()}"))
                }
            } else {
                Result.factory.failure(Exception("Failed to upload image: ${response.body()}"))
            }
        }
    }
}
