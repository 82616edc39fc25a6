package com.elvivik.gram.api.redoak

import com.elvivik.gram.api.redoak.response.CategoryPageResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface ContentPageService {
    /**
     * Fetches the category page content for the given registry type.
     */
    @GET("content-publish/pages/v1/slingshot/registry/{registryType}?target=mobile")
    fun getCategoryPage(@Path("registryType") registryType: String): Single<Response<CategoryPageResponse>>
}
