/*
 * Plain implementation of SdkConfig that keeps each setting passed to the constructor as a
 * read-only property.
 */
package com.elvivik.firefly.sdk.utility

/**
 * The three batch and storage limits are nullable, so a caller may leave any of them unset.
 */
class DefaultSdkConfig(override val apiKey: String,
                       override val contentType: String,
                       override val isGuestFacing: Boolean,
                       override val id: String,
                       override val schemaId: String,
                       override val url: String,
                       override val minBatchSize: Int?,
                       override val maxBatchSize: Int?,
                       override val maxEventsToStore: Int?) : SdkConfig
