/*
 * Declares a Retrofit multipart PUT that uploads a camera image for visual search and returns the
 * wrapped pin results.
 */
package com.elvivik.gram.api.pinterest

import com.elvivik.gram.api.pinterest.response.PinterestResponseWrapper

import io.reactivex.Single

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.PUT
import retrofit2.http.Part

interface PinterestSearchService {
    /**
     * The part is nullable, and Retrofit omits a null part from the body.
     */
    @Multipart
    @PUT("target/visual_search/camera/")
    fun searchByCameraImage(@Part image: MultipartBody.Part?): Single<Response<PinterestResponseWrapper>>
}
