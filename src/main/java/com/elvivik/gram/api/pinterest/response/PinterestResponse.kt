/*
 * Visual search payload holding the matched pins and the annotation strings.
 */
package com.elvivik.gram.api.pinterest.response

data class PinterestResponse (
        val pins_data: List<PinsDataResponse>,
        val annotations: List<String>
)
