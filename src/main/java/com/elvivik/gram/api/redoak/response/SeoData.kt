/*
 * Holds a taxonomy node's SEO fields, its canonical URL and image path.
 */
package com.elvivik.gram.api.redoak.response

data class SeoData(
        val canonical_url: String,
        val image_path: String
)
