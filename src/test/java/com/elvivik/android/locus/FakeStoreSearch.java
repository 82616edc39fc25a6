/*
 * Answers ProductRepository's store searches for tests: each call records its radius in radii and
 * returns a successful result holding as many generated stores as storesPerRadius maps that radius
 * to, with ids counting up from 1000.
 */
package com.elvivik.android.locus;

import com.elvivik.gram.error.location.LocationException;
import com.elvivik.gram.model.common.StoreId;
import com.elvivik.gram.model.location.StoreAddress;
import com.elvivik.gram.model.location.StoreInfo;
import com.elvivik.gram.result.Result;
import com.elvivik.gram.service.ProductRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;

/** Answers a store search with as many stores as the map gives for the radius. */
final class FakeStoreSearch implements ProductRepository {

    final List<Integer> radii = new ArrayList<>();
    private final Map<Integer, Integer> storesPerRadius;

    FakeStoreSearch(Map<Integer, Integer> storesPerRadius) {
        this.storesPerRadius = storesPerRadius;
    }

    @Override
    public Single<Result<List<StoreInfo>, LocationException>> searchStores(String searchTerm, int radius) {
        radii.add(radius);
        final List<StoreInfo> stores = new ArrayList<>();
        // A radius missing from the map unboxes null and throws, so the map must cover every
        // radius the code under test asks for.
        for (int i = 0; i < storesPerRadius.get(radius); i++) {
            stores.add(store(String.valueOf(1000 + i)));
        }
        return Single.just(Result.factory.<List<StoreInfo>, LocationException>success(stores));
    }

    @Override
    public Single<Result<List<StoreInfo>, LocationException>> searchStoresWithLimit(String searchTerm, int radius, Integer limit) {
        // The limit is ignored; both searches record their radius and answer the same way.
        return searchStores(searchTerm, radius);
    }

    /**
     * All stores share one address and coordinates; only the id and the name, such as Store 1005,
     * differ.
     */
    static StoreInfo store(String id) {
        return new StoreInfo(new StoreId(id), "Store " + id,
            new StoreAddress("1 Main St, Town", "1 Main St", "Town", null, "MN", "55401", 44.9, -93.2));
    }
}
