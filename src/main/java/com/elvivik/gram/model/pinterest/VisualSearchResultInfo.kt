/*
 * Bundles a visual search's matched products with its annotation tags.
 */
package com.elvivik.gram.model.pinterest

data class VisualSearchResultInfo(val visualSearchProductInfo: List<VisualSearchProductInfo>, val tags: List<String>)
