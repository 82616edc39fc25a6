/*
 * Sets up a two-dimension variation, COLOR and SIZE, over three products, and attaches a view that
 * files each shown dimension under its name. Selections are made by invoking the listener of a
 * cell, just as a tap would. Every selection state the presenter sends to the PublishSubject is
 * recorded, so the tests read the latest one to check which products match and which remaining
 * cells stay available.
 */
package com.elvivik.giftregistry.view.variation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.gram.model.product.ChannelAvailability;
import com.elvivik.gram.model.product.ItemType;
import com.elvivik.gram.model.product.ProductAvailability;
import com.elvivik.gram.model.product.ProductDetail;
import com.elvivik.gram.model.product.ProductImage;
import com.elvivik.gram.model.product.ProductVariation;
import com.elvivik.gram.model.product.VariationDimension;
import io.reactivex.subjects.PublishSubject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;
import org.junit.Before;
import org.junit.Test;

public class ProductVariationPresenterTest {

    /**
     * The three products are red-small, red-medium and blue-small. There is no blue-medium
     * product, so Blue with M matches nothing.
     */
    private final ProductDetail redSmall = product("1");
    private final ProductDetail redMedium = product("2");
    private final ProductDetail blueSmall = product("3");

    /**
     * Dimensions are keyed by the name that name() derives, because the view model is looked up by
     * its cells here.
     */
    private final Map<String, ProductVariationDimensionViewModel> shown = new HashMap<>();
    private final List<VariationSelectionState> emitted = new ArrayList<>();
    private final ProductVariationPresenter presenter = new ProductVariationPresenter();

    @Before
    public void setUp() {
        // LinkedHashMap keeps each dimension's values in insertion order.
        LinkedHashMap<String, List<ProductDetail>> colors = new LinkedHashMap<>();
        colors.put("Red", Arrays.asList(redSmall, redMedium));
        colors.put("Blue", Collections.singletonList(blueSmall));
        LinkedHashMap<String, List<ProductDetail>> sizes = new LinkedHashMap<>();
        sizes.put("S", Arrays.asList(redSmall, blueSmall));
        sizes.put("M", Collections.singletonList(redMedium));

        PublishSubject<VariationSelectionState> selections = PublishSubject.create();
        // Subscribes before the subject reaches the presenter, because a PublishSubject does not
        // replay earlier emissions.
        selections.subscribe(emitted::add);
        // The view is attached before the variation is set, so the showDimension calls land in the
        // map.
        presenter.attach(new ProductVariationView2() {
            @Override public void showDimension(ProductVariationDimensionViewModel dimension) { shown.put(name(dimension), dimension); }
            @Override public void showActionAnnouncement(ResourceText announcement) { }
            @Override public void updateDimension(ProductVariationDimensionViewModel dimension) { }
        });
        presenter.setProductVariation(new ProductVariationViewModel(
                new ProductVariation(new VariationDimension("COLOR", colors), new VariationDimension("SIZE", sizes)),
                null, selections, Collections.<String>emptyList()));
    }

    @Test
    public void choosingAttributesNarrowsTheMatchingProducts() {
        choose("COLOR", "Red");
        // Red alone matches both red products.
        assertEquals(set(redSmall, redMedium), last().getProducts());
        assertEquals("Red", last().getSelections().get("COLOR"));

        choose("SIZE", "M");
        // Red and M together leave only redMedium.
        assertEquals(set(redMedium), last().getProducts());
        // Both sizes still go with red.
        assertTrue(cell("SIZE", "S").getAvailable());
    }

    @Test
    public void aCombinationWithNoProductMatchesNothingAndIsMarkedUnavailable() {
        choose("COLOR", "Blue");
        // Blue's only product is small, so M is marked unavailable once Blue is chosen.
        assertFalse(cell("SIZE", "M").getAvailable());
        assertTrue(cell("SIZE", "S").getAvailable());

        choose("SIZE", "M");
        // Blue with M still emits a state, but with an empty product set.
        assertTrue(last().getProducts().isEmpty());
    }

    private void choose(String dimension, String value) {
        cell(dimension, value).getSelectListener().invoke(value);
    }

    /**
     * Throws AssertionError with the value when no cell matches, which fails the test.
     */
    private VariationViewModel cell(String dimension, String value) {
        for (VariationViewModel cell : shown.get(dimension).getDimensionCellViewModel()) {
            if (cell.getDimensionValue().equals(value)) return cell;
        }
        throw new AssertionError(value);
    }

    private VariationSelectionState last() {
        // Throws IndexOutOfBoundsException if nothing has been emitted yet.
        return emitted.get(emitted.size() - 1);
    }

    /**
     * A dimension is COLOR when any of its cells is a ColorDimensionViewModel. Every other
     * dimension, including one with no cells, is SIZE.
     */
    private static String name(ProductVariationDimensionViewModel dimension) {
        for (VariationViewModel cell : dimension.getDimensionCellViewModel()) {
            if (cell instanceof ColorDimensionViewModel) return "COLOR";
        }
        return "SIZE";
    }

    /**
     * Products are compared as sets, so their order does not matter.
     */
    private static Set<ProductDetail> set(ProductDetail... products) {
        return new HashSet<>(Arrays.asList(products));
    }

    /**
     * Only the id, title, item type, channel, image, the list argument, the boolean and the
     * availability are filled; the other fields stay null. The title and image URL are derived
     * from the id.
     */
    private static ProductDetail product(String tcin) {
        return new ProductDetail(tcin, null, null, "Shirt " + tcin, null, ItemType.VARIATION_CHILD, null,
                ChannelAvailability.ONLINE_ONLY, new ProductImage("https://img/" + tcin, null), null, null, null,
                null, null, null, null, Collections.emptyList(), null, true, null, null, ProductAvailability.IN_STOCK);
    }
}
