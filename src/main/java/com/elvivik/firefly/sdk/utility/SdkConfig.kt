/*
 * Declares the read-only settings an SDK configuration supplies; the three size limits may be
 * null.
 */
package com.elvivik.firefly.sdk.utility

interface SdkConfig {
    val id: String
    val url: String
    val schemaId: String
    val apiKey: String
    val contentType: String
    val isGuestFacing: Boolean

    val minBatchSize: Int?
    val maxBatchSize: Int?
    val maxEventsToStore: Int?
}
