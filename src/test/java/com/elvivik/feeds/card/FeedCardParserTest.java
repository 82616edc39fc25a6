/*
 * Parses a fixed JSON response with FeedCardParser.parseFeeds and reads its Pair: the cards first,
 * the exception second, and in both tests exactly one of them is set. RESPONSE holds four cards of
 * mapped types, one of an unrecognised type and one event-details card missing its title, and each
 * card is cast at its index to the class the parser must produce. The second test passes a card
 * with only a type field to get the failure result, then checks the supportedCardTypes list.
 */
package com.elvivik.feeds.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elvivik.a.card.Card;
import com.elvivik.a.card.CardStyle;
import com.elvivik.a.card.ChecklistProgressCard;
import com.elvivik.a.card.EventDetailsCard;
import com.elvivik.a.card.GiftsPurchasedCard;
import com.elvivik.a.card.RecentlyPurchasedCard;
import com.elvivik.a.card.UnknownCard;

import java.util.List;

import kotlin.Pair;

import org.junit.Test;

/**
 * A home-feed response is parsed into its card types; a type the app does not know becomes an
 * UnknownCard, and a card that cannot be mapped does not drop the others.
 */
public class FeedCardParserTest {

    /**
     * Card order matters: each assertion below reads the card at a fixed index in this array.
     */
    private static final String RESPONSE = "{\"cards\": ["
            + "{\"id\": 1, \"type\": \"gifts purchased\", \"style\": \"small\", \"name\": \"purchased\","
            + " \"deep_link\": \"app://purchased\", \"metadata\": {\"gifts_purchased\": 4}},"
            + "{\"id\": 2, \"type\": \"Checklist Progress\", \"style\": \"wide\", \"description\": \"Almost there\","
            + " \"metadata\": {\"checklist_progress\": 62.5}},"
            + "{\"id\": 3, \"type\": \"event details\", \"style\": \"large\", \"title\": \"Wedding\","
            + " \"description\": \"June 1\", \"image_url\": \"http://img/1.png\"},"
            + "{\"id\": 4, \"type\": \"recently purchased\", \"style\": \"small\", \"description\": \"Bought\","
            + " \"metadata\": {\"items\": [{\"item_sequence_id\": 9, \"image_url\": \"http://img/9.png\", \"days_since_purchased\": 2}]}},"
            + "{\"id\": 5, \"type\": \"holiday banner\", \"style\": \"custom\", \"extra\": true},"
            + "{\"id\": 6, \"type\": \"event details\", \"style\": \"large\", \"description\": \"no title\", \"image_url\": \"x\"}"
            + "]}";

    @Test
    public void responseIsParsedIntoCardTypesWithUnknownOnesKept() {
        Pair<List<Card>, Exception> result = FeedCardParser.INSTANCE.parseFeeds(RESPONSE);
        assertNull(result.getSecond());
        List<Card> cards = result.getFirst();
        assertEquals(6, cards.size());

        GiftsPurchasedCard purchased = (GiftsPurchasedCard) cards.get(0);
        assertEquals(4, purchased.getCount());
        assertEquals("purchased", purchased.getCardName());
        assertEquals(CardStyle.SMALL, purchased.getCardStyle());
        assertEquals("app://purchased", purchased.getDeepLink());

        ChecklistProgressCard progress = (ChecklistProgressCard) cards.get(1);
        // metadata.checklist_progress 62.5 is read as a float and compared within 0.001.
        assertEquals(62.5f, progress.getProgress(), 0.001f);
        assertEquals(CardStyle.WIDE, progress.getCardStyle());

        EventDetailsCard details = (EventDetailsCard) cards.get(2);
        assertEquals("Wedding", details.getTitle());
        assertEquals("http://img/1.png", details.getImageUrl());

        RecentlyPurchasedCard recent = (RecentlyPurchasedCard) cards.get(3);
        assertEquals(1, recent.getProduct().size());
        // Each entry of metadata.items becomes a product, with item_sequence_id 9 and
        // days_since_purchased 2 landing in its fields.
        assertEquals(9, recent.getProduct().get(0).getItem_sequence_id());
        assertEquals(2, recent.getProduct().get(0).getDaysSincePurchase());

        UnknownCard unknown = (UnknownCard) cards.get(4);
        assertEquals("holiday banner", unknown.getTypeString());
        assertEquals(CardStyle.CUSTOM, unknown.getCardStyle());
        // An unrecognised type alone gives no error, unlike the unmappable card below, and its
        // style custom still maps to CardStyle.CUSTOM.
        assertNull(unknown.getError());

        // An event-details card without its title cannot be mapped; it is kept as an UnknownCard.
        UnknownCard broken = (UnknownCard) cards.get(5);
        assertNotNull(broken.getError());
    }

    @Test
    public void malformedResponseGivesTheErrorAndNoCards() {
        // The whole parse fails here: the result has null cards and a non-null exception, whereas
        // an unrecognised type in RESPONSE only becomes an UnknownCard.
        Pair<List<Card>, Exception> result = FeedCardParser.INSTANCE.parseFeeds("{\"cards\": [{\"type\": \"gifts added\"}]}");
        assertNull(result.getFirst());
        assertNotNull(result.getSecond());
        assertTrue(FeedCardParser.INSTANCE.getSupportedCardTypes().contains("gifts purchased"));
        // The list holds the type strings the parser maps, and unknown is not one of them.
        assertTrue(!FeedCardParser.INSTANCE.getSupportedCardTypes().contains("unknown"));
    }
}
