/*
 * Declares a Retrofit service whose calls each return an RxJava Single of the raw Retrofit
 * Response, so callers read the HTTP status and error body themselves. Product lookups and search
 * are built under the registries base path held in the companion object, while the store endpoints
 * use their own v2 paths.
 */
package com.elvivik.gram.api.redsky

import com.elvivik.gram.api.redsky.response.SearchResponseWrapper
import com.elvivik.gram.api.redsky.response.nearby.LocationsWrapperResponse
import com.elvivik.gram.api.redsky.response.pdp.ProductDetailsResponse
import com.elvivik.gram.api.redsky.response.pdp.ProductDetailsResponseWrapper
import com.elvivik.gram.api.redsky.response.stores.StoreLocationWrapperResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface RedSkyApi {

  // TCIN Lookup
  @GET("${BASE_PATH}pdp/tcin/{tcin}/{storeId}")
  fun getProductDetailByTcin(
    @Path("tcin") tcin: String,
    @Path("storeId") storeId: String
  ): Single<Response<ProductDetailsResponseWrapper>>

  // Barcode Lookup
  @GET("${BASE_PATH}pdp/barcode/{barcode}/{storeId}")
  fun getProductDetailByBarcode(
    @Path("barcode") barcode: String,
    @Path("storeId") storeId: String
  ): Single<Response<ProductDetailsResponseWrapper>>

  // Search
  @GET("${BASE_PATH}list/{storeId}?kwr=y")
  fun getProductSearch(
    @Path("storeId") storeId: String,
    @Query("searchTerm", encoded = true) searchTerm: String?,
    @Query("endecaId") endecaId: String?,
    @Query("pageNumber") pageNumber: Int,
    @Query("pageSize") pageSize: Int,
    @Query("limit") limit: Int,
    @Query("facets") facets: String?,
    @Query("categoryId") categoryId: String?,
    @Query("sortBy") sortBy: String?
  ): Single<Response<SearchResponseWrapper>>

  /**
   * Retrofit leaves a null limit or range out of the query string, and range defaults to null so
   * Kotlin callers can omit it.
   */
  @GET("v2/stores/nearby/{query}")
  @Headers("Accept: application/json")
  fun getStoresNearby(
    @Path("query") query: String,
    @Query("limit") limit: Int?,
    @Query("range") range: Int? = null
  ): Single<Response<LocationsWrapperResponse>>

  @GET("v2/stores/locations")
  fun getStoreLocations(): Single<Response<StoreLocationWrapperResponse>>

  /**
   * All requested TCINs travel in one path segment, and the reply is parsed as a bare list rather
   * than a wrapper.
   */
  @GET("${BASE_PATH}list/tcin/{tcins}/{storeId}")
  fun getProductsByTcin(
    @Path("tcins") tcin: String,
    @Path("storeId") storeId: String
  ): Single<Response<List<ProductDetailsResponse>>>

  companion object {
    // Must be const to appear inside annotations, and it ends in a slash because it is joined
    // directly to the relative path, giving for example "v1/registries/pdp/tcin/{tcin}/{storeId}".
    private const val BASE_PATH = "v1/registries/"
  }
}
