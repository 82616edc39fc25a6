/*
 * Converts an item added from another retailer into the same RegistryItem model that
 * RegistryItemTransformer produces, marked with isExternalItem set to true. Quantities are parsed
 * from text, and the category id is looked up in a fixed table to get a display name. The added
 * date is reduced to a local time. Fields that exist only for store-side items are left null or
 * empty. The object holds no mutable state: the category table is built once, on first access, and
 * only read afterwards.
 */
package com.elvivik.gram.model.grws.transformers

import com.elvivik.gram.api.grws.response.registrydetail.item.ExternalItemResponse
import com.elvivik.gram.model.grws.RegistryItem
import org.threeten.bp.ZonedDateTime

object ExternalItemTransformer {
    /**
     * Applied whenever an id is not a key in the table, so every converted item gets a non-null
     * category string.
     */
    private const val DEFAULT_CATEGORY = "other"

    /**
     * Several ids share one display name, and some names differ only in capitalisation, for
     * example "clothing" and "Clothing". Those stay distinct category strings. The lookup is an
     * exact string match on the id, so an id with extra spaces or leading zeros misses the table
     * and falls back to the default.
     */
    @Suppress("MaxLineLength")
    val categories: Map<String, String> by lazy {
        /**
         * Maps product category ids to display names. Ids missing here fall back to [DEFAULT_CATEGORY].
         */
        mapOf(
            "1123003" to "airbeds",
            "2100010" to "baby",
            "1488501" to "backpacks",
            "1162501" to "bath",
            "983504"  to "bath",
            "2000002" to "bath",
            "1163011" to "bathroom",
            "983505"  to "bedding",
            "1163012" to "bedroom",
            "2000004" to "bedroom",
            "1488502" to "bikes & bike locks",
            "1162001" to "clothing",
            "1980501" to "Clothing",
            "2100000" to "clothing & shoes",
            "983509"  to "décor",
            "4267"    to "diapering",
            "1163013" to "dining & entertaining",
            "1120001" to "dorm & apartment appliances",
            "2100009" to "electronics",
            "9501"    to "electronics",
            "2000011" to "electronics",
            "983506"  to "electronics",
            "1978501" to "Electronics",
            "1979501" to "Entertainment",
            "1981501" to "favorite characters",
            "1163001" to "feeding",
            "983503"  to "furniture",
            "1163504" to "games & activities",
            "1163002" to "gear",
            "1688501" to "gift cards",
            "2100003" to "grocery & essentials",
            "1159504" to "health & safety",
            "2100013" to "health, beauty & personal care",
            "2100012" to "home",
            "2000006" to "home appliances",
            "1163016" to "home essentials & cleaning",
            "2000008" to "home improvement",
            "2000010" to "home office",
            "2000009" to "household essentials",
            "1980001" to "Kids’ Home",
            "1163501" to "kitchen",
            "983507"  to "kitchen & dining",
            "2000000" to "kitchen & dining",
            "1163502" to "kitchen appliances",
            "1163015" to "living room & décor",
            "2000003" to "living room & décor",
            "2100001" to "movies, music & books",
            "1487501" to "NCAA fan gear",
            "1163003" to "nursery bedding & essentials",
            "1163004" to "nursery furniture",
            "1163005" to "nursing",
            "1163503" to "outdoor living",
            "1163006" to "parenting",
            "2100004" to "party supplies",
            "2000007" to "patio & garden",
            "2100011" to "patio & garden",
            "1120501" to "personal care & beauty",
            "2100005" to "pets",
            "2000012" to "pets",
            "2100002" to "school & office",
            "1134001" to "school & office supplies",
            "1979001" to "Sports & Outdoors",
            "2100006" to "sports & outdoors",
            "983508"  to "storage & organization",
            "1647501" to "storage & organization",
            "2000005" to "storage & organization",
            "1163008" to "strollers & car seats",
            "2100007" to "toys",
            "1962501" to "Toys",
            "1163007" to "toys & books",
            "2100008" to "video games",
            "1976002" to "Video Games"
        )
    }

    /**
     * Integer.parseInt accepts a leading sign, so a value of "-1" becomes -1 rather than being
     * rejected. A returned or returnable quantity that is present but not numeric throws just like
     * the required ones. The added date must be ISO-8601 text with an offset or zone.
     * toLocalDateTime drops that offset without converting, so the wall-clock time is kept as
     * written. Malformed text throws DateTimeParseException, which aborts the item. An absent date
     * leaves the timestamp null.
     */
    fun transform(from: ExternalItemResponse): RegistryItem {
        // Requested and purchased quantities must be decimal integer strings; anything else throws
        // NumberFormatException and fails the whole item. Returned and returnable quantities are
        // optional and stay null when absent. Alert, prices and group gift are always null, and
        // both eyebrow lists are always empty; only the single imageUrl carries an image. A
        // missing description becomes an empty string.
        return RegistryItem(
            itemSequenceId = from.item_sequence_id,
            requestedQuantity = Integer.parseInt(from.requested_quantity),
            purchasedQuantity = Integer.parseInt(from.purchased_quantity),
            returnedQuantity = from.returned_quantity?.let { Integer.parseInt(it) },
            returnableQuantity = from.returnable_quantity?.let { Integer.parseInt(it) },
            itemAlert = null,
            eGifterItem = null,
            onlineEyebrows = emptyList(),
            storeEyebrows = emptyList(),
            onlineCurrentPrice = null,
            onlinePrice = null,
            storeCurrentPrice = null,
            storePrice = null,
            imageUrl = from.product_image_url,
            category = categories[from.product_category] ?: DEFAULT_CATEGORY,
            description = from.product_description ?: "",
            note = from.item_note,
            itemAddedTimestamp = from.item_added_date?.let { ZonedDateTime.parse(it).toLocalDateTime() },
            mostWanted = from.most_wanted_flag,
            isExternalItem = true,
            externalRetailer = from.product_added_from_retailer,
            externalItemColor = from.product_color,
            externalItemSize = from.product_size,
            externalItemUrl = from.product_url
        )
    }
}
