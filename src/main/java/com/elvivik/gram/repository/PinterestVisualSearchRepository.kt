/*
 * Uploads a local image as a multipart form part to the Pinterest search service and maps the HTTP
 * reply into a Result. A private mapper object handles the reply. A successful reply's body goes
 * through PinterestTransformer into VisualSearchResultInfo, and any non-2xx reply becomes a
 * VisualSearchException carrying the status code.
 */
package com.elvivik.gram.repository

import android.net.Uri
import com.elvivik.gram.api.pinterest.PinterestSearchService
import com.elvivik.gram.api.pinterest.response.PinterestResponseWrapper
import com.elvivik.gram.service.PinterestRepository
import com.elvivik.gram.error.pinterest.VisualSearchException
import com.elvivik.gram.model.pinterest.VisualSearchResultInfo
import com.elvivik.gram.model.pinterest.transformers.PinterestTransformer
import com.elvivik.gram.result.Result
import io.reactivex.functions.Function
import io.reactivex.Single
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response

class PinterestVisualSearchRepository(private val pinterestApi: PinterestSearchService) : PinterestRepository {

    override fun searchByImage(imageFileUri: Uri) : Single<Result<VisualSearchResultInfo, VisualSearchException>> {
        // The file is built from the Uri's path, so the Uri has to name a local file, and the part
        // is sent with the wildcard image media type.
        val requestFile = RequestBody.create(MediaType.parse(TYPE_IMAGE), File(imageFileUri.path))
        // The form field is named "image", and the same path is sent as the part's file name.
        val body = MultipartBody.Part.createFormData("image", imageFileUri.path, requestFile)

        return pinterestApi.searchByCameraImage(body).map(VisualSearchResponseMapper)
    }

    private object VisualSearchResponseMapper : Function<Response<PinterestResponseWrapper>, Result<VisualSearchResultInfo, VisualSearchException>> {
        override fun apply(response: Response<PinterestResponseWrapper>) = toVisualSearchResult(response)

        fun toVisualSearchResult(response: Response<PinterestResponseWrapper>): Result<VisualSearchResultInfo, VisualSearchException> {
            // Success is judged by isSuccessful alone, with no special case for 204, so every 2xx
            // reply takes this branch.
            return if (response.isSuccessful) {
                Result.success(PinterestTransformer.transform(response.body()!!))
            } else {
                Result.failure(VisualSearchException(response.code()))
            }
        }
    }

    companion object {
        private const val TYPE_IMAGE = "image/*"
    }
}
