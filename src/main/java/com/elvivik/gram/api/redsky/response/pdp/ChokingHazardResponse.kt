/*
 * Carries a code and a message, either of which may be null.
 */
package com.elvivik.gram.api.redsky.response.pdp

data class ChokingHazardResponse(
        val code: String?,
        val message: String?
)
