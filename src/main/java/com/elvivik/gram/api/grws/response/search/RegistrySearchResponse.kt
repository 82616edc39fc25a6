/*
 * Holds one page of registry search results with its paging and sort settings.
 */
package com.elvivik.gram.api.grws.response.search

/**
 * page_size and current_page are strings, while total_records is an Int.
 */
data class RegistrySearchResponse(
    val total_records: Int,
    val page_size: String,
    val current_page: String,
    val sort_field: String,
    val sort_type: String,
    val list: List<RegistryResponse>
)
