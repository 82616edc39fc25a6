package com.elvivik.gram.model.browse

/**
 * UNKNOWN covers any type string that CategoryTypeTransformer does not recognise.
 */
enum class CategoryType {
    CATEGORY,
    TAG,
    UNKNOWN
}
