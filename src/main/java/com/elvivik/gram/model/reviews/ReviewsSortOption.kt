/*
 * Names four review sort orders, each paired with a fixed string value.
 */
package com.elvivik.gram.model.reviews

enum class ReviewsSortOption constructor(val value: String) {
    MOST_RECENT("time_desc"),
    MOST_HELPFUL("helpfulness_desc"),
    HIGHEST_FIRST("rating_desc"),
    LOWEST_FIRST("rating_asc")
}
