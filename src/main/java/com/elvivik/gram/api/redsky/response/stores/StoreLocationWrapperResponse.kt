/*
 * Store list payload together with an integer version number.
 */
package com.elvivik.gram.api.redsky.response.stores

data class StoreLocationWrapperResponse(
        val version: Int,
        val locations: List<StoreInfoResponse>
)
