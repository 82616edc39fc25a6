/*
 * Request body with an external item's editable note, most-wanted flag and visibility flag.
 */
package com.elvivik.gram.api.externalitems.request

data class UpdateExternalItemRequest (
        val item_note: String?
        , val most_wanted_flag: Boolean
        , val visibility_indicator: Boolean
)
