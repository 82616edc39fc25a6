/*
 * Converts a Pinterest visual-search response into VisualSearchResultInfo, keeping only pins whose
 * URL yields a tcin and passing annotations through as tags.
 */
package com.elvivik.gram.model.pinterest.transformers

import com.elvivik.gram.api.pinterest.response.PinterestResponseWrapper
import com.elvivik.gram.model.pinterest.VisualSearchProductInfo
import com.elvivik.gram.model.pinterest.VisualSearchResultInfo

object PinterestTransformer {
    // Captures the trailing run of digits (the tcin) in the last path segment of a pin URL
    private val tcinMatcher = Regex("(\\d+)#?[^/]*\$")

    fun transform(from: PinterestResponseWrapper): VisualSearchResultInfo {
        val visualSearchProductInfo: MutableList<VisualSearchProductInfo> = mutableListOf();
        val data = from.data
        val pinsData = data.pins_data
        for (d in pinsData) {
            val pinUrl = d.pin_url
            // find returns the leftmost match, so group 1 is the first digit run of the last path
            // segment: '/p/shoe-12345' yields '12345', '/p/a-12-345' yields '12'.
            val m = tcinMatcher.find(pinUrl)
            val tcin : String? = m?.groups?.get(1)?.value
            if (tcin != null) {
                visualSearchProductInfo.add(VisualSearchProductInfo(pinUrl, tcin))
            }
        }

        return VisualSearchResultInfo(visualSearchProductInfo, data.annotations)
    }
}
