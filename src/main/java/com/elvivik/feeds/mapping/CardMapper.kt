/*
 * Turns one feed card response, made of a common header plus type-specific metadata, into the
 * matching Card model. map parses the style string first. It then lowercases the type and picks
 * one branch per known card type. Each branch copies the shared name, style and deep link, and
 * reads any extra values from the metadata subtype it expects. A missing required text field or a
 * mismatched metadata cast makes map throw, while an unrecognized type yields an UnknownCard
 * instead.
 */
package com.elvivik.feeds.mapping

import com.elvivik.a.card.Card
import com.elvivik.a.card.CardStyle
import com.elvivik.a.card.CardType
import com.elvivik.a.card.ChecklistProgressCard
import com.elvivik.a.card.ChecklistUpNextCard
import com.elvivik.a.card.CompletionCouponAvailableCard
import com.elvivik.a.card.CompletionCouponCountdownCard
import com.elvivik.a.card.EventDetailsCard
import com.elvivik.a.card.GiftsAddedCard
import com.elvivik.a.card.GiftsPurchasedCard
import com.elvivik.a.card.GuidedContentCard
import com.elvivik.a.card.MilestoneCard
import com.elvivik.a.card.MostWantedCard
import com.elvivik.a.card.PurchasedProduct
import com.elvivik.a.card.RecentlyPurchasedCard
import com.elvivik.a.card.TrendingCard
import com.elvivik.a.card.UnknownCard
import com.elvivik.feeds.response.CardResponseMetadata
import com.elvivik.feeds.response.CardWithMetadata

/**
 * Holds no state, so map needs no setup or call order and each call depends only on its argument.
 */
object CardMapper {

    /**
     * Inside with, bare names such as type, title, description and image_url read the
     * CommonCardResponse fields. Required fields are checked in argument order, so a guided
     * content card missing both title and image fails with the title message.
     */
    fun map(response: CardWithMetadata): Card {
        with(response.commonCardResponse) {
            // On the right-hand side, style is still the response's string field; from here on,
            // style names the parsed CardStyle. Because parsing comes before the type is examined,
            // a bad style throws even when the type would have produced an UnknownCard.
            val style = parseStyle(style)

            // The type is lowercased before it is compared with each CardType's type string. A
            // type matching none of them becomes an UnknownCard whose name is forced to "unknown"
            // and whose deep link is dropped, keeping the type string in its original case.
            return when (type.toLowerCase()) {
                CardType.GUIDED_CONTENT.type -> {
                    GuidedContentCard(
                        cardName = name,
                        cardStyle = style,
                        deepLink = deep_link,
                        title = title ?: throw IllegalArgumentException("title required"),
                        descriptionText = description ?: throw IllegalArgumentException("description required"),
                        imageUrl = image_url ?: throw IllegalArgumentException("image required"),
                    )
                }

                CardType.GIFTS_PURCHASED.type -> {
                    // This is a hard cast, so metadata of any other subtype throws instead of
                    // producing a card. The other branches that use as behave the same way.
                    val meta = response.metadata as CardResponseMetadata.GiftsPurchased

                    GiftsPurchasedCard(
                        cardName = name,
                        cardStyle = style,
                        deepLink = deep_link,
                        count = meta.gifts_purchased,
                    )
                }

                CardType.GIFTS_ADDED.type -> {
                    val meta = response.metadata as CardResponseMetadata.GiftsAdded

                    GiftsAddedCard(
                        cardName = name,
                        cardStyle = style,
                        deepLink = deep_link,
                        title = title ?: throw IllegalArgumentException("title required"),
                        count = meta.gifts_on_registry,
                    )
                }

                CardType.COMPLETION_COUPON_COUNTDOWN.type -> {
                    val meta = response.metadata as CardResponseMetadata.CompletionCouponCountdown

                    CompletionCouponCountdownCard(
                        cardName = name,
                        cardStyle = style,
                        deepLink = deep_link,
                        descriptionText = description ?: throw IllegalArgumentException("description required"),
                        daysLeft = meta.coupon_countdown_in_days,
                    )
                }

                // Reads no metadata and no text fields, so only a bad style can make this branch
                // fail.
                CardType.COMPLETION_COUPON_AVAILABLE.type ->
                    CompletionCouponAvailableCard(
                        cardName = name,
                        cardStyle = style,
                        deepLink = deep_link,
                    )

                CardType.TRENDING_ITEMS.type -> {
                    TrendingCard(
                        cardName = name,
                        cardStyle = style,
                        deepLink = deep_link,
                        title = title ?: throw IllegalArgumentException("title required"),
                        descriptionText = description ?: throw IllegalArgumentException("description required"),
                    )
                }

                CardType.MOST_WANTED.type -> {
                    // Unlike the other branches, this is a safe cast, so missing or mismatched
                    // metadata yields a card with a null count instead of throwing.
                    val meta = response.metadata as? CardResponseMetadata.MostWanted

                    // Only the title is enforced here; the description is passed through even when
                    // it is null.
                    MostWantedCard(
                        cardName = name,
                        cardStyle = style,
                        deepLink = deep_link,
                        title = title ?: throw IllegalArgumentException("title require"),
                        descriptionText = description,
                        count = meta?.most_wanted_gifts,
                    )
                }

                CardType.CHECKLIST_PROGRESS.type -> {
                    val meta = response.metadata as CardResponseMetadata.ChecklistProgress

                    ChecklistProgressCard(
                        cardName = name,
                        cardStyle = style,
                        deepLink = deep_link,
                        descriptionText = description ?: throw IllegalArgumentException("description required"),
                        progress = meta.checklist_progress,
                    )
                }

                CardType.CHECKLIST_NEXT.type -> {
                    // Besides title and description, the image and the category name and id all
                    // come from this metadata, not from the common image_url.
                    val meta = response.metadata as CardResponseMetadata.ChecklistNext

                    ChecklistUpNextCard(
                        cardName = name,
                        cardStyle = style,
                        deepLink = deep_link,
                        title = title ?: throw IllegalArgumentException("title required"),
                        descriptionText = description ?: throw IllegalArgumentException("description required"),
                        imageUrl = meta.image_url,
                        categoryName = meta.l2_alias_name,
                        categoryId = meta.l2_taxonomy_id,
                    )
                }

                CardType.RECENTLY_PURCHASED.type -> {
                    // The product list follows meta.items one to one and in the same order, so an
                    // empty items list gives a card with no products.
                    val meta = response.metadata as CardResponseMetadata.RecentlyPurchased

                    RecentlyPurchasedCard(
                        cardName = name,
                        cardStyle = style,
                        deepLink = deep_link,
                        descriptionText = description ?: throw IllegalArgumentException("description required"),
                        product = meta.items.map {
                            // The item_sequence_id value is copied unchanged, while image_url and
                            // days_since_purchased are renamed into the model's fields.
                            PurchasedProduct(
                                item_sequence_id = it.item_sequence_id,
                                imageUrl = it.image_url,
                                daysSincePurchase = it.days_since_purchased,
                            )
                        },
                    )
                }

                // Enforces the same three required fields as the guided content and event details
                // branches.
                CardType.MILESTONE.type -> {
                    MilestoneCard(
                        cardName = name,
                        cardStyle = style,
                        deepLink = deep_link,
                        title = title ?: throw IllegalArgumentException("title required"),
                        descriptionText = description ?: throw IllegalArgumentException("description required"),
                        imageUrl = image_url ?: throw IllegalArgumentException("image required"),
                    )
                }

                CardType.EVENT_DETAILS.type ->
                    EventDetailsCard(
                        cardName = name,
                        cardStyle = style,
                        deepLink = deep_link,
                        title = title ?: throw IllegalArgumentException("title required"),
                        descriptionText = description ?: throw IllegalArgumentException("description required"),
                        imageUrl = image_url ?: throw IllegalArgumentException("image required"),
                    )

                else ->
                    UnknownCard(cardName = "unknown", cardStyle = style, deepLink = null, typeString = type)
            }
        }
    }

    /**
     * Matching is exact and case-sensitive, unlike the type lookup. For example, "wide" gives
     * CardStyle.WIDE, but "Wide" or "" throws IllegalArgumentException, which aborts the whole map
     * call.
     */
    private fun parseStyle(style: String): CardStyle = when (style) {
        "small" -> CardStyle.SMALL
        "wide" -> CardStyle.WIDE
        "large" -> CardStyle.LARGE
        "custom" -> CardStyle.CUSTOM
        else -> throw IllegalArgumentException("Unknown style $style")
    }
}
