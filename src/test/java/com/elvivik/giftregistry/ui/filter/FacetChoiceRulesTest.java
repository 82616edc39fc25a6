/*
 * Checks that applying one facet group's choices in the facet filter presenter rewrites only that
 * group's filter values in the shared FilterStore and keeps the sort. The test seeds the store
 * with a loaded screen state and a starting filter set, then attaches a presenter for the Brand
 * group to a do-nothing view. It subscribes the presenter and drains the main looper before it
 * toggles facets and applies them.
 */
package com.elvivik.giftregistry.ui.filter;

import static org.junit.Assert.assertEquals;

import com.elvivik.giftregistry.ui.filter.facet.FacetFilterPresenter;
import com.elvivik.giftregistry.ui.filter.facet.FacetSelectionView;
import com.elvivik.gram.model.product.Facet;
import com.elvivik.gram.model.product.FacetGroup;
import com.elvivik.gram.model.product.SortOption;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Applying a facet group publishes the group's choices with the other groups' filters and the
 * sort kept; the results screen searches again on that publication.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FacetChoiceRulesTest {

    @Test
    public void applyingAGroupReplacesOnlyThatGroupsFacets() {
        FilterStore store = new FilterStore();
        Facet a = new Facet(3, "Acme", "a");
        Facet b = new Facet(2, "Bolt", "b");
        Facet c = new Facet(1, "Crest", "c");
        Facet x = new Facet(5, "Red", "x");
        // The screen state holds two groups, Brand with a, b and c and Color with x, so the
        // presenter can tell which filter values belong to the group it edits.
        store.publishState(new FilterableScreenState.LoadedScreenState(new FilterableScreenInfo(11,
                Arrays.asList(new FacetGroup("Brand", Arrays.asList(a, b, c)),
                        new FacetGroup("Color", Collections.singletonList(x))),
                Collections.emptyList())));
        SortOption sort = new SortOption("price_low", "Price: low to high");
        // The starting filters hold a from Brand and x from Color, so the result shows whether x
        // survives while a is replaced.
        store.publishFilterSet(new FilterSortSet(sort, new HashSet<>(Arrays.asList("a", "x")), null));

        FacetFilterPresenter presenter = new FacetFilterPresenter(store);
        presenter.setGroupLabel("Brand");
        // The proxy answers every view call with null; the test reads only the store, never the
        // view.
        presenter.attach((FacetSelectionView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{FacetSelectionView.class}, (proxy, method, args) -> null));
        presenter.subscribe();
        // Runs work queued on the main looper so that what subscribe set in motion has run before
        // any facet is toggled.
        ShadowLooper.idleMainLooper();

        presenter.setFacetChecked(a, false);
        presenter.setFacetChecked(c, true);
        presenter.applyFilters();

        FilterSortSet published = store.getFilterSet();
        // Brand held {a}; unchecking a and checking c leaves {c}, and Color's x is untouched, so
        // the set is {x, c}. The comparison is between HashSets, so order does not matter.
        assertEquals(new HashSet<>(Arrays.asList("x", "c")), published.getFilters());
        assertEquals(sort, published.getSort());
    }
}
