/*
 * Describes one pin matched by visual search, with its links, text and float visual_score.
 */
package com.elvivik.gram.api.pinterest.response

class PinsDataResponse(
        val attribution: String,
        val description: String,
        val pin_url: String,
        val visual_score: Float,
        val image_url : String
)
