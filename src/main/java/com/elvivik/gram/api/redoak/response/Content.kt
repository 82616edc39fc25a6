/*
 * Wraps one slot's payload, and its taxonomy content may be null.
 */
package com.elvivik.gram.api.redoak.response

data class Content(
        val content: TaxonomyContent?
)
