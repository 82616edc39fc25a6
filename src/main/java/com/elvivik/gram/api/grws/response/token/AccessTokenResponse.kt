/*
 * Holds the single token string returned by an access-token response.
 */
package com.elvivik.gram.api.grws.response.token

data class AccessTokenResponse(
        val token: String
)
