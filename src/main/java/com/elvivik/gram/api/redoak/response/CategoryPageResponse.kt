/*
 * Root of a category page response, and slots may be null, so readers must check it first.
 */
package com.elvivik.gram.api.redoak.response

data class CategoryPageResponse(
        val slots: ContentSlots?
)
