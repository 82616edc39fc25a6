/*
 * Outer envelope whose data field carries the visual search payload from PinterestSearchService.
 */
package com.elvivik.gram.api.pinterest.response

data class PinterestResponseWrapper(
        val data : PinterestResponse
)
