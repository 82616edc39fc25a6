/*
 * Derives the current page number from a response's page info and builds the request for the
 * following page, or null once the last page is reached.
 */
package com.elvivik.giftregistry.mapping

import com.elvivik.gram.model.pagination.RequestPageData
import com.elvivik.gram.model.pagination.ResponsePageInfo
import kotlin.math.ceil

/**
 * For example, pageStart 40 with pageSize 20 gives 2, and pageStart 45 gives ceil(2.25) = 3.
 */
fun ResponsePageInfo.currentPageNumber(): Int =
    ceil(pageStart.toFloat() / pageSize).toInt()

fun ResponsePageInfo.nextPageRequest(totalResults: Int): RequestPageData? =
    if (lastPage) {
        null
    } else {
        RequestPageData(pageSize, currentPageNumber() + 1, totalResults)
    }
