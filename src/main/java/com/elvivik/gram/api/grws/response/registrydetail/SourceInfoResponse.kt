/*
 * Records the store, creating channel and sub-channel with their descriptions; only user_id may be
 * null.
 */
package com.elvivik.gram.api.grws.response.registrydetail

data class SourceInfoResponse(
        val store_id: String,
        val created_channel: String,
        val created_sub_channel: String,
        val user_id: String?,
        val channel_description: String,
        val sub_channel_description: String)
