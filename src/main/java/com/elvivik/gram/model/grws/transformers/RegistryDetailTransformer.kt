/*
 * Assembles one RegistryDetail from a registry-detail response by handing each part to a smaller
 * transformer: status, type, dates, recipients, image and items. Group gifts given at construction
 * go only to the item transformer, and the external items list is passed through unchanged. The
 * three totals add the tgt_ and ext_ counts. Recipients are sorted with RecipientTypeComparator.
 * The registry counts as listed only when its visibility is exactly LISTED.
 */
package com.elvivik.gram.model.grws.transformers

import com.elvivik.gram.api.grws.response.registrydetail.RegistryDetailResponse
import com.elvivik.gram.model.egifter.EGifterItem
import com.elvivik.gram.model.externalitem.ExternalItem
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.model.grws.RegistryItem
import org.threeten.bp.LocalDate

class RegistryDetailTransformer(
    groupGifts: Map<String, EGifterItem> = emptyMap(),
    private val externalItems: List<ExternalItem> = emptyList()
) {
    private val itemTransformer = RegistryItemTransformer(groupGifts)

    fun transform(from: RegistryDetailResponse): RegistryDetail {
        return RegistryDetail(
            from.registry_id,
            EventStatusTransformer.transform(from.registry_status),
            EventTypeTransformer.transform(from.registry_type),
            from.registry_information.registry_occasion_code,
            DateTransformer.transform(from.event_information.event_date),
            from.recipient_information_list.map {
                RecipientInfoTransformer.transform(it)
            }.sortedWith(RecipientTypeComparator()),
            from.registry_status,
            from.registry_information.alternate_registry_id,
            parseDateFromDateTime(from.registry_created_date),
            from.registry_information.registry_message,
            from.event_information.event_city,
            from.event_information.state,
            from.event_information.country,
            ImageInfoTransformer.transform(from),
            from.tgt_total_requested_quantity + from.ext_total_requested_quantity,
            from.tgt_total_purchased_quantity + from.ext_total_purchased_quantity,
            from.tgt_total_most_wanted_quantity + from.ext_total_most_wanted_quantity,
            getSchoolName(from),
            from.registry_information.occasion_other_name,
            collectItems(from),
            from.registry_information.visibility_settings == "LISTED",
            getShareUrl(from.registry_id, from.registry_information.custom_url),
            externalItems = externalItems,
            subChannelSource = from.source_information.created_sub_channel,
            loggedInRole = LoggedInRoleTransformer.transform(from.logged_in_role)
        )
    }

    /**
     * Items from items come first, then those from external_items. A null list on either side
     * counts as empty. One item that fails to parse throws and aborts the whole result.
     */
    fun collectItems(from: RegistryDetailResponse): List<RegistryItem> {
        return (
            from.items?.map { itemTransformer.transform(it) } ?: emptyList()
            ) + (
            from.external_items?.map { ExternalItemTransformer.transform(it) } ?: emptyList()
            )
    }

    /**
     * Uses the first recipient in response order, not in the sorted list built by transform. The
     * two can therefore differ.
     */
    fun getSchoolName(response: RegistryDetailResponse): String? = response.recipient_information_list
        .firstOrNull()?.school_name

    /**
     * A null or blank custom URL falls back to the registry id. Otherwise the custom URL text
     * takes the id's place in the same link, inserted as-is.
     */
    fun getShareUrl(registryId: String, customUrl: String?): String {
        return if (customUrl.isNullOrBlank()) {
            "https://www.store.example/gift-registry/gift/$registryId?ref=grshare_grandapp"
        } else {
            "https://www.store.example/gift-registry/gift/$customUrl?ref=grshare_grandapp"
        }
    }

    /**
     * Keeps only the text before the first T, so date-T-time input parses as just the date. Text
     * without a T is parsed whole, and a non-ISO date throws DateTimeParseException.
     */
    private fun parseDateFromDateTime(dateTime: String): LocalDate {
        val date = dateTime.split("T")[0]
        return requireNotNull(DateTransformer.transform(date)) { "Unable to parse date from $date"}
    }
}
