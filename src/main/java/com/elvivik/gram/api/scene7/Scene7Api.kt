/*
 * Uploads one image as a multipart request, authorised by an upload token sent as a query
 * parameter.
 */
package com.elvivik.gram.api.scene7

import io.reactivex.Single

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface Scene7Api {
    /**
     * Retrofit appends upload_token to the fixed query string. Through the scalars converter, the
     * reply body comes back as a raw String.
     */
    @Multipart
    @POST("ugc/image?op=upload&company_name=Target&file_exts=BMP,GIF,JPG,PNG,JPEG&file_limit=10000000")
    fun uploadImage(@Query("upload_token") uploadToken: String,
                    @Part body: MultipartBody.Part): Single<Response<String>>
}
