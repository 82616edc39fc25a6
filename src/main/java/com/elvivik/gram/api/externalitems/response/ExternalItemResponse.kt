/*
 * One external registry item as the server returns it; item_sequence_id is the value the update
 * call takes.
 */
package com.elvivik.gram.api.externalitems.response

data class ExternalItemResponse (
        val item_sequence_id: Int
        , val item_id: String
        , val most_wanted_flag: Boolean
        , val visibility_indicator: Boolean
        , val item_note: String?
        , val item_type: String?
        , val item_url: String?
)
