/*
 * Checks which registry items and external items the registry list presenter shows on each tab.
 * setUp fills a RegistryDetailStore with four items in three categories and two external fund
 * items. show() builds a fresh presenter on that store and sets the tab. It then attaches a view
 * that flattens each shown group to "category:sequence ids" and the external list to
 * "external:ids", and resumes the presenter so the items reach the view. Services are proxies that
 * do nothing, and the auth manager is created without running its constructor.
 */
package com.elvivik.giftregistry.ui.registry.my_registry.list;

import static org.junit.Assert.assertEquals;

import com.elvivik.giftregistry.data.interactor.GuestAuthManager;
import com.elvivik.giftregistry.data.interactor.RegistryService;
import com.elvivik.giftregistry.data.job.events.JobEventBus;
import com.elvivik.giftregistry.data.registry.RegistryDetailStore;
import com.elvivik.giftregistry.data.registry.RegistryItemManager;
import com.elvivik.giftregistry.data.store.StoreStatusProvider;
import com.elvivik.gram.model.externalitem.ExternalItem;
import com.elvivik.gram.model.externalitem.HoneyfundType;
import com.elvivik.gram.model.grws.EventStatus;
import com.elvivik.gram.model.grws.EventType;
import com.elvivik.gram.model.grws.ImageInfo;
import com.elvivik.gram.model.grws.RegistryDetail;
import com.elvivik.gram.model.grws.RegistryItem;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.Pair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The item tabs: All shows everything, Purchased only bought items, Most wanted only starred ones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RegistryListTabsTest {

    /**
     * show() clears it before each presenter, so it holds one presenter's output only.
     */
    private final List<String> shown = new ArrayList<>();
    private RegistryDetailStore store;

    /**
     * Only the sequence id, tcin, purchased count (fifth argument), category, name and most-wanted
     * flag vary between items; every other argument is fixed.
     */
    private static RegistryItem item(int seq, String category, int purchased, boolean mostWanted) {
        return new RegistryItem(seq, "tcin" + seq, null, 2, purchased, null, null, null, null, null, null, null,
                Collections.emptyList(), Collections.emptyList(), null, category, "item " + seq, null, mostWanted,
                false, null, null, false, null, null, null, null);
    }

    /**
     * An external fund item with its sequence id and most-wanted flag; its type is always the
     * first enum constant.
     */
    private static ExternalItem fund(int seq, boolean mostWanted) {
        return new ExternalItem.Honeyfund(seq, mostWanted, true, null, null, HoneyfundType.values()[0], "");
    }

    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type) {
        // Boolean-returning methods get false and all others null; a method returning another
        // primitive would throw when the null is unboxed.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
    }

    /**
     * Fetches the JDK's internal allocator by reflection. Its allocateInstance creates a
     * GuestAuthManager without running any constructor, so every field holds its default value and
     * no dependencies are needed.
     */
    private static GuestAuthManager unusedAuth() throws Exception {
        // Only a refresh uses it; the tab rules never do.
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        return (GuestAuthManager) unsafe.getClass().getMethod("allocateInstance", Class.class)
                .invoke(unsafe, GuestAuthManager.class);
    }

    @Before
    public void setUp() {
        store = new RegistryDetailStore(new JobEventBus(), new RegistryItemManager());
        // Item 1 is in other, unbought and unstarred. Item 2 is in kitchen and bought once. Item 3
        // is in kitchen and starred. Item 4 is in bath, bought twice and starred.
        List<RegistryItem> items = Arrays.asList(
                item(1, "other", 0, false),
                item(2, "kitchen", 1, false),
                item(3, "kitchen", 0, true),
                item(4, "bath", 2, true));
        // Registry R1 carries the four items and two funds, 5 unstarred and 6 starred; the
        // remaining fields are empty strings, nulls or zeros.
        store.setRegistryDetail(new RegistryDetail("R1", EventStatus.ACTIVE, EventType.WEDDING, null, null,
                Collections.emptyList(), "", "", null, null, "", null, "", new ImageInfo("", "", "", null), 0, 0, 0,
                null, null, items, true, null, Arrays.asList(fund(5, false), fund(6, true)), "", null));
    }

    private void show(RegistryListTab tab) throws Exception {
        shown.clear();
        RegistryListPresenter presenter = new RegistryListPresenter(store, stub(RegistryService.class), unusedAuth(),
                stub(StoreStatusProvider.class));
        // The tab is set before the view is attached and before onResume runs.
        presenter.showEmptyMessage(tab);
        presenter.attachView(new RegistryListView() {
            @Override public void setLoading(boolean loading) { }
            @Override public void showEmptyState(EmptyStateViewModel viewModel) { }
            @Override public void showItems(List<? extends Pair<String, ? extends List<RegistryItem>>> groups,
                                            List<? extends ExternalItem> external) {
                // Each group becomes one line, such as "kitchen:32": the category, then the
                // sequence ids joined in the order shown.
                for (Pair<String, ? extends List<RegistryItem>> group : groups) {
                    StringBuilder line = new StringBuilder(group.getFirst()).append(':');
                    for (RegistryItem registryItem : group.getSecond()) {
                        line.append(registryItem.getItemSequenceId());
                    }
                    shown.add(line.toString());
                }
                StringBuilder funds = new StringBuilder("external:");
                for (ExternalItem externalItem : external) {
                    funds.append(externalItem.getItemSequenceId());
                }
                // The external line is added even when the list is empty, so "external:" marks no
                // external items.
                shown.add(funds.toString());
            }
            @Override public void showReplaceItem(RegistryItem item) { }
            @Override public void navigateToItem(String registryId, RegistryItem registryItem) { }
            @Override public void navigateToExternalItem(String registryId, ExternalItem externalItem) { }
            @Override public void showError() { }
            @Override public void setInStore(boolean inStore) { }
        });
        // show() relies on onResume to deliver the items to the view it just attached.
        presenter.onResume();
    }

    @Test
    public void allTabShowsEveryItemMostWantedFirstAndOtherLast() throws Exception {
        show(RegistryListTab.ITEMS);
        // Bath holds only item 4; in kitchen, starred item 3 comes before item 2; other comes
        // last; both funds appear, with starred 6 ahead of 5.
        assertEquals("[bath:4, kitchen:32, other:1, external:65]", shown.toString());
    }

    @Test
    public void purchasedTabShowsOnlyBoughtItemsAndNoExternalOnes() throws Exception {
        show(RegistryListTab.PURCHASED);
        // Only items bought at least once remain, 4 and 2; items 1 and 3 drop out, and no funds
        // are shown.
        assertEquals("[bath:4, kitchen:2, external:]", shown.toString());
    }

    @Test
    public void mostWantedTabShowsOnlyStarredItems() throws Exception {
        show(RegistryListTab.MOST_WANTED);
        // Items 4 and 3 and fund 6 are the starred ones; everything else is dropped.
        assertEquals("[bath:4, kitchen:3, external:6]", shown.toString());
    }
}
