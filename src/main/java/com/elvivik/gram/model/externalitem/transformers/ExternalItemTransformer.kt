/*
 * Turns an external item response into an ExternalItem by dispatching on item_type. Only the
 * honeyfund type string is accepted, and any other value throws IllegalArgumentException. For a
 * honeyfund, the type is looked up from item_id and the response fields are copied into
 * ExternalItem.Honeyfund. An image URL chosen from that type is attached, and the object keeps no
 * mutable state.
 */
package com.elvivik.gram.model.externalitem.transformers

import com.elvivik.gram.api.externalitems.response.ExternalItemResponse
import com.elvivik.gram.model.externalitem.ExternalItem
import com.elvivik.gram.model.externalitem.HoneyfundType

/**
 * Transforms the given response into an external item model.
 *
 * Only [ExternalItem.Honeyfund] is supported. The image URLs live here as they are mapped 1-1 with the
 * honeyfund type.
 */
object ExternalItemTransformer {

    private const val SCENE7_BASE_URL = "https://images.example/is/image/Store"

    private const val TYPE_HONEYFUND = "honeyfund"


    /**
     * Matching on item_type is exact and case-sensitive, so an unrecognised value fails the whole
     * transform instead of being skipped.
     */
    fun transform(from: ExternalItemResponse): ExternalItem = when (from.item_type) {
        TYPE_HONEYFUND -> transformHoneyfund(from)
        else -> throw IllegalArgumentException("Unknown external item type ${from.item_type}")
    }

    private fun transformHoneyfund(from: ExternalItemResponse): ExternalItem.Honeyfund {
        // The honeyfund type comes from item_id, not item_type, so two honeyfund responses differ
        // only by their id.
        val honeyfundType = HoneyfundType.findByItemId(from.item_id)
        // Arguments are positional, so their order must match the Honeyfund constructor
        // parameters.
        return ExternalItem.Honeyfund(
                from.item_sequence_id,
                from.most_wanted_flag,
                from.visibility_indicator,
                from.item_note,
                from.item_url,
                honeyfundType,
                imageUrlForHoneyfundType(honeyfundType))
    }

    /**
     * Gets the image URL for the given honeyfund type.
     */
    private fun imageUrlForHoneyfundType(honeyfundType: HoneyfundType) = when (honeyfundType) {
        // This when has no else branch, so adding a HoneyfundType value stops compilation until an
        // image URL is given for it.
        HoneyfundType.RESORT -> "${SCENE7_BASE_URL}/Storereg%5FHoneymoonResort2x?fmt=pjpeg&qlt=50"
        HoneyfundType.TRAVEL -> "${SCENE7_BASE_URL}/Storereg%5FHoneymoonTravel2x?fmt=pjpeg&qlt=50"
        HoneyfundType.CRUISE -> "${SCENE7_BASE_URL}/Storereg%5FHoneymoonCruise2x?fmt=pjpeg&qlt=50"
        HoneyfundType.DINNER_MOVIE -> "${SCENE7_BASE_URL}/Storereg%5FDinnerMovie2x?fmt=pjpeg&qlt=50"
        HoneyfundType.WINE_TASTING -> "${SCENE7_BASE_URL}/Storereg%5FWineTasting2x?fmt=pjpeg&qlt=50"
        HoneyfundType.SHOW_TICKETS -> "${SCENE7_BASE_URL}/Storereg%5FShowTickets2x?fmt=pjpeg&qlt=50"
        HoneyfundType.SPA_MASSAGE -> "${SCENE7_BASE_URL}/Storereg%5FSpaMassage2x?fmt=pjpeg&qlt=50"
        HoneyfundType.COOKING_LESSONS -> "${SCENE7_BASE_URL}/Storereg%5FCookingLessons2x?fmt=pjpeg&qlt=50"
        HoneyfundType.SPORTS_GAMES -> "${SCENE7_BASE_URL}/Storereg%5FSportsGames2x?fmt=pjpeg&qlt=50"
    }
}
