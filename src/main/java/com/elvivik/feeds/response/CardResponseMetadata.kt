package com.elvivik.feeds.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sealed interface representing card-specific data for metadata present
 *
 */
sealed interface CardResponseMetadata {

    /**
     * Data associated with a card that shows the number of gifts purchased on this registry
     * @property gifts_purchased : number of gifts purchased
     */
    @Serializable
    data class GiftsPurchased(
        @SerialName("gifts_purchased") val gifts_purchased: Int,
    ) : CardResponseMetadata

    /**
     * Data associated with a card that shows the number of gifts added to this registry
     * @property gifts_on_registry : number of gifts on registry
     */
    @Serializable
    data class GiftsAdded(
        @SerialName("gifts_on_registry") val gifts_on_registry: Int,
    ) : CardResponseMetadata

    /**
     * Data associated with a card that that shows the days left to redeem the completion offer
     * @property coupon_countdown_in_days : how long until the coupon expires
     */
    @Serializable
    data class CompletionCouponCountdown(
        @SerialName("coupon_countdown_in_days") val coupon_countdown_in_days: Int,
    ) : CardResponseMetadata

    /**
     * Data associated with a card that that shows the most popular gifts
     * @property most_wanted_gifts : number of most wanted gifts
     */
    @Serializable
    data class MostWanted(
        @SerialName("most_wanted_gifts") val most_wanted_gifts: Int,
    ) : CardResponseMetadata

    /**
     * Data associated with a card the shows the progress toward completing the Guest check list
     * @property checklist_progress  : percentage of the checklist which has been completed
     */
    @Serializable
    data class ChecklistProgress(
        @SerialName("checklist_progress") val checklist_progress: Float,
    ) : CardResponseMetadata

    /**
     * Data associated with a card the shows the next checklist item to do
     * @property image_url  : Image url of category page that takes registrant to next checklist item
     * @property l2_alias_name  : Alias name of next checklist category to go to
     * @property l2_taxonomy_id : Taxonomy id of next checklist category
     */
    @Serializable
    data class ChecklistNext(
        @SerialName("image_url") val image_url: String,
        @SerialName("l2_alias_name") val l2_alias_name: String,
        @SerialName("l2_taxonomy_id") val l2_taxonomy_id: String,
    ) : CardResponseMetadata

    /**
     * Data associated with a card the shows the most recent products purchased off registry
     * @property items  : A list of recently purchased products
     */
    @Serializable
    data class RecentlyPurchased(
        @SerialName("items") val items: List<PurchasedProductResponse>,
    ) : CardResponseMetadata

    /**
     * Metadata for purchased registry products
     * @param item_sequence_id the order item sequence id for the product
     * @param image_url the image url of the product that was purchased
     * @param days_since_purchased the days since that product was purchased
     */
    @Serializable
    data class PurchasedProductResponse(
        @SerialName("item_sequence_id") val item_sequence_id: Int,
        @SerialName("image_url") val image_url: String,
        @SerialName("days_since_purchased") val days_since_purchased: Int,
    )

    /**
     * An empty Card Metadata
     */
    object EmptyMetadata : CardResponseMetadata
}
