/*
 * Holds one registry's detail as a data class: identifiers, status and creation date, nested
 * registry, event, source and image records, recipients, and two item lists, each with its own
 * requested, purchased and most-wanted totals.
 */
package com.elvivik.gram.api.grws.response.registrydetail

import com.elvivik.gram.api.grws.response.registrydetail.item.ExternalItemResponse
import com.elvivik.gram.api.grws.response.registrydetail.item.RegistryItemResponse

/**
 * Either item list may be null, which differs from an empty list; the three ext totals default to
 * 0 and logged_in_role defaults to null when they are left out.
 */
data class RegistryDetailResponse(
    val registry_id: String,
    val registry_type: String,
    val registry_status: String,
    val registry_created_date: String,
    val registry_information: RegistryInfoResponse,
    val event_information: EventInfoResponse,
    val response_code: String,
    val recipient_information_list: List<RecipientInfoResponse>,
    val item_count: Int,
    val tgt_total_requested_quantity: Int,
    val tgt_total_purchased_quantity: Int,
    val tgt_total_most_wanted_quantity: Int,
    val image_info: List<ImageInfoResponse>,
    val items: List<RegistryItemResponse>?,
    val source_information: SourceInfoResponse,
    val external_items: List<ExternalItemResponse>?,
    val ext_total_requested_quantity: Int = 0,
    val ext_total_purchased_quantity: Int = 0,
    val ext_total_most_wanted_quantity: Int = 0,
    val logged_in_role: String? = null
)
