package com.elvivik.feeds.response

import kotlinx.serialization.Optional
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Represents the common fields between all card models.
 */
@Serializable
data class CommonCardResponse(
    @Required val id: Int,
    @Required val type: String,
    @Required val style: String,
    @Optional val name: String? = null,
    @Optional val title: String? = null,
    @Optional val description: String? = null,
    @Optional val deep_link: String? = null,
    @Optional val image_url: String? = null
)
