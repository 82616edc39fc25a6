/*
 * Three sort orders with no data attached: basic, category and rating.
 */
package com.elvivik.giftregistry.data.model

enum class SortType {
    BASIC,
    CATEGORY,
    RATING
}
